/*
 * Changes only the result-row renderer of the default builder. Sounds, result texts and the
 * question view are inherited.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import android.view.LayoutInflater;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import shooterview.ShooterQuestionCellRenderer;

/** The shooter look: the default questions with the shooter's result rows. */
public class ShooterChallengeActivityBuilder extends DefaultChallengeActivityBuilder {
    @Override
    public QuestionCellViewRenderer buildQuestionCellViewRenderer(QuestionActivity questionActivity) {
        // Result rows use a shooter renderer and its own row layout instead of
        // DefaultQuestionCellViewRenderer. Questions still come from MCQuestionContentViewHolder.
        return new ShooterQuestionCellRenderer(LayoutInflater.from(questionActivity), R.layout.qk_shooter_description_question_row);
    }
}
