/*
 * Keeps every part of the default builder except two: the question view, which becomes the key-pad
 * holder, and the description string shown before the start.
 */
package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.view.challenge.math_jax_key_pad.MathKeyPadContentViewHolder;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

import questionview.ChallengeContentViewHolder;

/** Answers typed on the math key pad. */
public class MathJaxKeyPadQuestionChallengeActivityBuilder extends DefaultChallengeActivityBuilder {
    @Override
    public ChallengeContentViewHolder buildQuestionContentViewHolder(QuestionActivity activity) {
        // The holder judges the typed answer itself, by exact string match against the question's
        // answer.
        return new MathKeyPadContentViewHolder(activity);
    }

    @Override
    public int getChallengeDescriptionResID() {
        return R.string.qk_challenge_description_key_pad;
    }
}
