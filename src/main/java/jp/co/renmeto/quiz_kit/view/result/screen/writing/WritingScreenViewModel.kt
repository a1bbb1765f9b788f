package jp.co.renmeto.quiz_kit.view.result.screen.writing

import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.usecase.HTMLUseCase
import jp.co.renmeto.quiz_kit.model.usecase.HTMLUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.WritingScoringUseCase
import jp.co.renmeto.quiz_kit.model.usecase.WritingScoringUseCaseImpl
import store.CarouselStoreContract

/**
 * 成績画面（ライティング問題用）の ViewModel。The answer and its score are the latest the scoring use
 * case gave for [question]; before any, the answer shows as not given and the score is empty.
 */
class WritingScreenViewModel(
    question: Question,
    htmlUseCase: HTMLUseCase = HTMLUseCaseImpl.shared,
    writingScoringUseCase: WritingScoringUseCase = WritingScoringUseCaseImpl.shared,
) : CarouselStoreContract<UIState, ScreenEvent> {

    override val state: MutableState<UIState> = mutableStateOf(
        writingScoringUseCase.latestScore(question).let { result ->
            UIState(
                question = htmlUseCase.template(question.description),
                yourAnswer = result?.answer ?: "",
                perspectives = result?.perspectives.orEmpty().map {
                    UIState.Perspective(it.title, it.explanation, "${it.score}/${it.fullScore}", it.reason, it.isFullScore)
                },
                totalScore = result?.let { " ${it.totalScore}/${it.fullScore}" } ?: "",
                reason = result?.reason ?: "",
                modelAnswer = result?.modelAnswers.orEmpty(),
                font = if (AppServices.container().isChallengeTextTypeFaceIsSerif) Typeface.SERIF else Typeface.DEFAULT,
            )
        },
    )

    /** The screen only reports that it is shown or left; the state does not change. */
    override fun dispatch(action: ScreenEvent) {
    }
}
