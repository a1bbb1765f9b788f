/*
 * Builds challenges of multiple-choice questions on a long HTML passage. It differs from the
 * default builder only in its content view holder and description text.
 * ChallengeActivityBuilder.forName finds it under the name DaimonHTMLMC.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.html_mc.DaimonHTMLMCQuestionContentViewHolder;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

/** Multiple-choice questions on a long HTML passage. */
public class DaimonHTMLMCQuestionChallengeActivityBuilder extends DefaultChallengeActivityBuilder {
    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity activity) {
        return new DaimonHTMLMCQuestionContentViewHolder(activity, false);
    }

    @Override
    public int getChallengeDescriptionResID() {
        return R.string.qk_challenge_description_daimon_html_mc;
    }
}
