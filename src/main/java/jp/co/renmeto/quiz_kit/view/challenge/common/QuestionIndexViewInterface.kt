package jp.co.renmeto.quiz_kit.view.challenge.common

import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.service.common.ChallengeService

/** Shows which question of the challenge is on screen. */
interface QuestionIndexViewInterface {
    fun indexViewOnShowQuestionResult(challengeService: ChallengeService, userAnswer: UserAnswer)

    fun indexViewUpdateIndex(challenge: Challenge)
}
