package jp.co.renmeto.quiz_kit.view.question.screen.writing

import jp.co.renmeto.quiz_kit.model.entity.Dialog

/** The writing question screen: the question page, the word range, scoring in progress and its text, a dialog. */
data class WritingQuestionState(
    val description: String,
    val isScoring: Boolean,
    val dialog: Dialog?,
    val wordCountRange: IntRange,
    val waitingText: String,
)
