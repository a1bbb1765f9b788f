package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.view.challenge.common.ChallengeMusicPlayer;
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

/** What a question screen builds through its challenge builder. */
public interface ChallengeActivityBuilderInterface {
    /** True when only a right answer gets the 〇 effect; a wrong one then shows none. */
    boolean isQuestionEffectViewShowOnlyMaru();

    ChallengeMusicPlayer buildChallengeMusicPlayer(QuestionActivity questionActivity);

    ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity questionActivity);

    QuestionCellViewRenderer buildQuestionCellViewRenderer(QuestionActivity questionActivity);

    /** How to answer, shown before the first question. */
    int getChallengeDescriptionResID();
}
