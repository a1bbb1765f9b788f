/*
 * Configures the long multiple-choice shooter challenge on top of DefaultChallengeActivityBuilder.
 * Question cells are drawn by a ShooterQuestionCellRenderer that inflates a fixed description row
 * layout, and the content comes from a ShooterMCLongContentViewHolder. Results use a
 * DefaultQuestionResultContentGenerator. Each build method takes the QuestionActivity and returns
 * a new object on every call.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import android.view.LayoutInflater;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.view.challenge.question_result.DefaultQuestionResultContentGenerator;
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

import shooterview.ShooterMCLongContentViewHolder;
import shooterview.ShooterQuestionCellRenderer;

public class ShooterMCLongQuestionChallengeActivityBuilder extends DefaultChallengeActivityBuilder implements ChallengeActivityBuilderInterface {
    @Override
    public boolean isQuestionEffectViewShowOnlyMaru() {
        return false;
    }

    @Override
    public QuestionCellViewRenderer buildQuestionCellViewRenderer(QuestionActivity questionActivity) {
        // The inflater comes from the activity, so rows are inflated with the activity's context
        // and theme. The row layout is always qk_shooter_description_question_row.
        return new ShooterQuestionCellRenderer(LayoutInflater.from(questionActivity), R.layout.qk_shooter_description_question_row);
    }

    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity questionActivity) {
        return new ShooterMCLongContentViewHolder(questionActivity);
    }

    @Override
    protected QuestionResultContentGenerator buildQuestionResultContentGenerator(QuestionActivity questionActivity) {
        return new DefaultQuestionResultContentGenerator();
    }
}
