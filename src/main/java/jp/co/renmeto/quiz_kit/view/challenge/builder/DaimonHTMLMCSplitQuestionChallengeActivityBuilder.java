/*
 * Builds the same Daimon HTML multiple-choice challenge as its parent. The difference is that its
 * content view holder is created with true as the second argument, and it supplies its own
 * description string.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.html_mc.DaimonHTMLMCQuestionContentViewHolder;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

public class DaimonHTMLMCSplitQuestionChallengeActivityBuilder extends DaimonHTMLMCQuestionChallengeActivityBuilder {
    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity activity) {
        return new DaimonHTMLMCQuestionContentViewHolder(activity, true);
    }

    @Override
    public int getChallengeDescriptionResID() {
        // This string resource replaces the parent's description for this challenge type.
        return R.string.qk_challenge_description_daimon_html_mc_split;
    }
}
