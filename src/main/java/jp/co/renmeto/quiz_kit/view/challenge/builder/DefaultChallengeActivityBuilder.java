/*
 * Supplies the parts of a multiple-choice challenge screen. Each build method is given the
 * QuestionActivity and returns a new sound player, question view holder or result-row renderer for
 * it. The result-text generator is one shared instance. The builders in this package extend this
 * one and override only the parts they change.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import android.view.LayoutInflater;

import jp.co.renmeto.quiz_kit.AppServices;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.common.ChallengeMusicPlayer;
import jp.co.renmeto.quiz_kit.view.challenge.common.DefaultQuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.view.challenge.mc.MCQuestionContentViewHolder;
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator;
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContents;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

/** Multiple-choice questions with the plain result rows. */
public class DefaultChallengeActivityBuilder extends ChallengeActivityBuilder implements ChallengeActivityBuilderInterface {
    @Override
    public boolean isQuestionEffectViewShowOnlyMaru() {
        return true;
    }

    @Override
    public ChallengeMusicPlayer buildChallengeMusicPlayer(QuestionActivity questionActivity) {
        // The app type, read from the app-wide service container, turns the question-appear effect
        // on or off. The question's own sound is always allowed by this builder.
        return new ChallengeMusicPlayer(AppServices.INSTANCE.container().getAppType().getChallengeMusicPlayerIsPlayQuizResult2(), true);
    }

    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity questionActivity) {
        return new MCQuestionContentViewHolder(questionActivity);
    }

    @Override
    public QuestionCellViewRenderer buildQuestionCellViewRenderer(QuestionActivity questionActivity) {
        // DefaultQuestionCellViewRenderer finds the 〇✕ image, description and answer views by id
        // in this layout. An id the layout lacks leaves that view unset and unfilled.
        return new DefaultQuestionCellViewRenderer(LayoutInflater.from(questionActivity), R.layout.qk_challenge_question_row);
    }

    @Override
    protected QuestionResultContentGenerator buildQuestionResultContentGenerator(QuestionActivity questionActivity) {
        // Returns the shared instance rather than a new one. DefaultQuestionResultContentGenerator
        // holds no fields, so one object serves every screen.
        return QuestionResultContents.DEFAULT;
    }

    @Override
    public int getChallengeDescriptionResID() {
        return R.string.qk_challenge_description_mc;
    }
}
