package jp.co.renmeto.quiz_kit.view.challenge.common

import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question

/** A view the user answers through (key pad, shooter buttons): it follows the challenge's question. */
interface UserIOView {
    var questionIndex: Int
    var question: Question?

    fun onChallengeStart(challenge: Challenge?) {}

    fun setQuestionWithChallenge(challenge: Challenge) {
        questionIndex = challenge.currentQuestionIndex
        question = challenge.currentQuestion
    }
}
