/*
 * Configures the button form of the shooter challenge. isQuestionEffectViewShowOnlyMaru returns
 * false, the music player is built with true and false, the content view is a
 * ShooterContentViewHolder, and the shared default result contents are used.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.view.challenge.common.ChallengeMusicPlayer;
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator;
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContents;
import jp.co.renmeto.quiz_kit.view.challenge.shooter.ShooterContentViewHolder;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

public class ShooterButtonQuestionChallengeActivityBuilder extends ShooterChallengeActivityBuilder {

    /**
     * Holds the most recently built content view holder, replaced on each call to
     * buildQuestionContentViewHolder.
     */
    private ChallengeContentViewHolder mContentViewHolder;

    @Override
    public boolean isQuestionEffectViewShowOnlyMaru() {
        return false;
    }

    @Override
    public ChallengeMusicPlayer buildChallengeMusicPlayer(QuestionActivity questionActivity) {
        return new ChallengeMusicPlayer(true, false);
    }

    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity questionActivity) {
        // The assignment stores the new holder in mContentViewHolder and returns that same
        // instance to the caller.
        return mContentViewHolder = new ShooterContentViewHolder(questionActivity);
    }

    @Override
    protected QuestionResultContentGenerator buildQuestionResultContentGenerator(QuestionActivity questionActivity) {
        // Returns the shared QuestionResultContents.DEFAULT on every call instead of creating a
        // generator per activity.
        return QuestionResultContents.DEFAULT;
    }
}
