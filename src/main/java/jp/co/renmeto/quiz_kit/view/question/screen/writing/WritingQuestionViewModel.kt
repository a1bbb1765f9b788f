/*
 * Drives the writing question screen. It builds its state from the challenge's current question,
 * checks the answer's word count against the allowed range, and scores the answer on a background
 * coroutine. A submit either opens an out-of-range dialog, or sets isScoring, scores, clears the
 * flag and navigates to the result screen; a failure ends in an error dialog instead. Dialog taps
 * run the chosen button's action or close the dialog. Disappearing cancels any scoring still
 * running.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.writing

import feature.FeatureFlags
import feature.FeatureRegistry
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.type.ErrorType
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.usecase.HTMLUseCase
import jp.co.renmeto.quiz_kit.model.usecase.HTMLUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.WritingScoringUseCase
import jp.co.renmeto.quiz_kit.model.usecase.WritingScoringUseCaseImpl
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.question.screen.main.MainScreenAction
import jp.co.renmeto.quiz_kit.view.question.screen.main.ScreenRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.Store

/**
 * Only the challenge service and router must be passed in; the other collaborators default to
 * shared instances.
 */
class WritingQuestionViewModel(
    private val challengeService: ChallengeService,

    val router: ScreenRouter,

    private val htmlUseCase: HTMLUseCase = HTMLUseCaseImpl.shared,
    private val writingScoringUseCase: WritingScoringUseCase = WritingScoringUseCaseImpl.shared,
    private val style: StylePropertyRepository = StylePropertyRepositoryImpl.shared,
    private val strings: StringsRepository = StringsRepositoryImpl.shared,

    private val feature : FeatureFlags = FeatureRegistry.shared,
) : Store<WritingQuestionState, WritingQuestionAction> {
    /**
     * Latest scoring coroutine, kept so OnDisappear can cancel it; each new submission replaces
     * this reference.
     */
    private var job: Job? = null

    /**
     * Read once at construction from the current question, so later changes to the challenge do
     * not reach this state.
     */
    override val state: MutableState<WritingQuestionState> = mutableStateOf(
        WritingQuestionState(
            description = htmlUseCase.template(challengeService.challenge.currentQuestion.description),
            isScoring = false,
            dialog = null,
            wordCountRange = challengeService.challenge.currentQuestion.wordCountRange ?: (75..105),
            waitingText = writingScoringUseCase.waitingText,
        ),
    )

    override fun handleAction(action: WritingQuestionAction) {
        when (action) {
            // Appearing needs no work, since the state is already filled in at construction.
            WritingQuestionAction.OnAppear -> {}
            is WritingQuestionAction.OnTapButton -> submitAnswer(action.text)
            is WritingQuestionAction.OnTapDialog -> selectDialogAction(action.index)
            WritingQuestionAction.OnDisappear -> {
                // Stops scoring in flight; the coroutine swallows the resulting cancellation, so
                // no error dialog appears.
                job?.cancel()
            }
        }
    }

    private fun submitAnswer(answer: String) {
        val range = state.value.wordCountRange
        val count = answer.countWords()
        // With no range on the question the default 75..105 applies: a 74-word answer fails here
        // and the dialog reads 75～105, while 75 or 105 words pass because the range is inclusive.
        if (count !in range) {
            state.value = state.value.copy(
                dialog = Dialog(
                    title = "英単語数が範囲外です",
                    message = "この問題は、${range.start}～${range.endInclusive}語の範囲で回答してください。",
                    actions = listOf(Dialog.Action("閉じる", Dialog.ActionStyle.Default)),
                    null,
                    null,
                ),
            )
            return
        }
        // Captured before launching so scoring uses the question that was current when the button
        // was tapped.
        val question = challengeService.challenge.currentQuestion
        // Set before the coroutine starts so the screen switches to its waiting state at once.
        state.value = state.value.copy(
            isScoring = true,
        )
        // Runs on IO in its own scope, not tied to any lifecycle, so only the stored job lets
        // OnDisappear stop it.
        job = CoroutineScope(Dispatchers.IO).launch {
            // Cancellation must be caught before the general Exception case, since it is a
            // subclass and would otherwise open an error dialog.
            try {
                writingScoringUseCase.score(text = answer, question = question)

                // Back on Main to update screen state and navigate, reached only when scoring
                // returned without throwing.
                withContext(Dispatchers.Main) {
                    state.value = state.value.copy(
                        isScoring = false,
                    )

                    router.onNavigate(MainScreenAction.NavigateToResult)
                }
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    state.value = state.value.copy(
                        isScoring = false,
                    )

                    // Only exceptions implementing ErrorType supply a title and description; any
                    // other falls back to "Error" with an empty message.
                    val error = e as? ErrorType
                    state.value = state.value.copy(
                        dialog = Dialog(
                            title = error?.title ?: "Error",
                            message = error?.description ?: "",
                            actions = listOf(Dialog.Action("OK", Dialog.ActionStyle.Default)),
                            null,
                            null,
                        ),
                    )
                }
            }
        }
    }

    private fun selectDialogAction(index: Int?) {
        // Taps arriving while no dialog is open are ignored.
        val dialog = state.value.dialog ?: return
        // A null index means dismiss: the dialog is cleared without running any button action.
        if (index == null) {
            state.value = state.value.copy(
                dialog = null,
            )
            return
        }
        var action = dialog.actions[index].action
        // A button without its own action just closes the dialog by taking the null-index path.
        if (action == null) action = { selectDialogAction(null) }
        action()
    }
}
