/*
 * Holds the screen state drawn by the challenge result content: the cell list and an optional
 * dialog.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.normal

import jp.co.renmeto.quiz_kit.model.entity.AnnotatedStringWithRuby
import jp.co.renmeto.quiz_kit.model.entity.Dialog

data class UIState(
    var cells: List<Cell>,
    var dialog: Dialog?,
) {
    /**
     * One row; height is in pixels, and the icon and background Int values go straight to
     * showCell.
     */
    data class Cell(
        val title: AnnotatedStringWithRuby,
        val answer: String?,
        val answerIcon: Int,
        val checkIcon: Int?,
        val hasLink: Boolean,
        val height: Float,
        val background: Int,
        val fontSize: Float,
    )
}
