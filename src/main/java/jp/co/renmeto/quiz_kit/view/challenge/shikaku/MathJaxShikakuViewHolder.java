/*
 * Supplies header HTML that loads MathJax and a TeX font from the app's bundled assets, so pages
 * built with this header can render TeX math.
 */
package jp.co.renmeto.quiz_kit.view.challenge.shikaku;

public final class MathJaxShikakuViewHolder extends ChallengeResultState {
    /**
     * Declares the MathJax_Main-Regular font for div.math_jax_font and configures TeX input with
     * HTML-CSS output. It treats $...$ and \(...\) as inline math and turns on automatic line
     * breaks. The MathJax.js script is loaded last, so the config script is already in the page
     * when it runs.
     */
    private final String headerHtml = "\n    <style>\n    @font-face {\n    font-family: \"MathJax_Main-Regular\";\n      src: url('file:///android_asset/math_jax/fonts/HTML-CSS/TeX/otf/MathJax_Main-Regular.otf') format('opentype');\n    }\n    div.math_jax_font {\n        font-family: MathJax_Main-Regular; sans-serif;\n    }\n    </style>\n    <script type=\"text/x-mathjax-config\">\n    MathJax.Hub.Config({\n        extensions: [\"tex2jax.js\"],\n        messageStyle: \"none\",\n        showMathMenu: false,\n        displayAlign: \"left\",\n        jax: [\"input/TeX\",\"output/HTML-CSS\"],\n        tex2jax: {inlineMath: [[\"$\",\"$\"],[\"\\\\(\",\"\\\\)\"]], preview: \"none\"},\n        \"HTML-CSS\": {linebreaks:  {automatic: true}},\n        TeX: {extensions: [\"AMSmath.js\",\"AMSsymbols.js\"]}\n    });\n    </script>\n    <script type=\"text/javascript\" src=\"file:///android_asset/math_jax/MathJax.js\"></script>";

    public MathJaxShikakuViewHolder() {
    }

    @Override
    public String getHeaderHtml() {
        return this.headerHtml;
    }
}
