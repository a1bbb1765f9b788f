/*
 * Callback with a single method that receives a text string.
 */
package jp.co.renmeto.quiz_kit.view.result.viewholder;

public interface ResultTextCallback {
    void setText(String text);
}
