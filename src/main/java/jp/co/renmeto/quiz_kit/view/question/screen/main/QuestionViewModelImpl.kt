/*
 * Holds the question screen's state for QuestionScreen. The background image and colour come from
 * the style repository. The destination is a writing screen whose store shares this challenge
 * service and router. The state is built once, at construction, and dispatch leaves it unchanged
 * for both Start and Stop.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.question.screen.writing.WritingQuestionViewModel
import store.CarouselStoreContract

/**
 * style defaults to the shared repository instance, so callers pass one only to use other styles.
 */
class QuestionViewModelImpl(
    challengeService: ChallengeService,
    router: ScreenRouter,
    style: StylePropertyRepository = StylePropertyRepositoryImpl.shared
): CarouselStoreContract<UIState, ScreenAction> {

    override var uiState: MutableState<UIState> = mutableStateOf(
        UIState(
            backgroundImage = style.resultBackground,
            backgroundColor = style.menuBackgroundColor,
            screen = UIState.Destination.Writing(
                viewModel = if (challengeService.challenge.currentQuestion.questionType == QuestionType.WRITING) {
                    WritingQuestionViewModel(
                        challengeService,
                        router
                    )
                } else {
                    WritingQuestionViewModel(
                        challengeService,
                        router
                    )
                }
            )
        )
    )

    override fun dispatch(action: ScreenAction) {
        // Start and Stop need no handling here.
        when (action) {
            is ScreenAction.Start -> {}
            is ScreenAction.Stop -> {}
        }
    }
}
