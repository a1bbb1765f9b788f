/*
 * Keeps the default builder's sounds, result rows and result texts for 〇✕ questions. It replaces
 * only the question view and the text shown before the challenge starts.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import app.challenge.view.MultipleChoiceQuestionView;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.common.TextQuestionDescriptionView;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

/** Questions the user marks 〇 (knew it) or ✕ (didn't) on the 〇✕ panel. */
public class MaruBatsuQuestionChallengeActivityBuilder extends DefaultChallengeActivityBuilder {
    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity activity) {
        // The question text is drawn by a TextQuestionDescriptionView made on the same activity.
        // The two zero arguments are passed as they stand.
        return new MultipleChoiceQuestionView(activity, 0, new TextQuestionDescriptionView(activity), 0);
    }

    @Override
    public int getChallengeDescriptionResID() {
        return R.string.qk_challenge_description_maru_batsu;
    }
}
