/*
 * Abstract base for shikaku content holders, built on the Daimon HTML multiple-choice content
 * holder.
 */
package jp.co.renmeto.quiz_kit.view.challenge.shikaku;

import android.widget.Button;

import jp.co.renmeto.quiz_kit.view.challenge.html_mc.DaimonHTMLMCQuestionContentViewHolder;

public abstract class ShikakuContentViewHolder extends DaimonHTMLMCQuestionContentViewHolder {

    protected ShikakuContentViewHolder() {
        // Passes a null activity and false to the parent constructor, whereas the split builder
        // passes a real activity and true.
        super(null, false);
    }


    public static final Button getButton(ShikakuContentViewHolder $this) {
        throw null;
    }
}
