package jp.co.renmeto.quiz_kit.view.result.screen.main

import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.service.common.ChallengeService

/** Where the result screens lead. */
sealed class ResultMainAction {
    data object OpenHome : ResultMainAction()
    data object GoToTop : ResultMainAction()
    data object Retry : ResultMainAction()
    data object GoNext : ResultMainAction()

    /** The store page of the companion app. */
    data object OpenStore : ResultMainAction()

    data class ShowGallery(val challengeService: ChallengeService) : ResultMainAction()

    data class OpenQuestionGallery(val challengeService: ChallengeService, val question: Question) : ResultMainAction()

    /** The question in the companion app; [onStoreDialog] runs when that app is not installed. */
    class OpenDeepLink(val question: Question, val onStoreDialog: () -> Unit) : ResultMainAction()
}
