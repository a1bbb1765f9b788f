/*
 * Holds everything one list screen is drawn from as a single value: colors, sounds, spacing, a
 * toolbar, several groups of cells, ad slots and an optional dialog. The nested types describe the
 * individual toolbar buttons and list rows that UIState carries.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import text.LocalizedText

/**
 * Some properties are var, so they can be reassigned on a live instance. The generated equals,
 * hashCode and copy still include every constructor property, var or not.
 */
data class UIState(
    val themeColor: Int,
    var se: Int,
    var bgm: Int?,
    val background: Int,
    val padding: Int,
    val cellSpace: Int,
    val textMargin: Int,
    val title: String,
    var toolBarItems: List<ToolbarItem>,
    var awardCell: TextCell?,
    var specialCells: List<QuizCell>,
    val adViews: List<AdaptiveListBannerView?>,
    val adCells: List<TextCell?>,
    val storeItemCell: TextCell?,
    val studyContentCells: List<TextCell>,
    var quizCells: List<QuizCell>,
    var dialog: Dialog?,
    val shouldAnimation: Boolean,
) {
    /**
     * badge defaults to null when omitted.
     */
    data class ToolbarItem(val id: Int, val icon: Int, val badge: Int? = null)

    /**
     * Unlike QuizCell, id and icon are optional here, and arrow and isDisabled are added. height
     * is a dimension resource id, not a pixel count.
     */
    data class TextCell(
        val id: Int = 0,
        val background: Int,
        val icon: Int? = null,
        val title: LocalizedText,
        val description: LocalizedText? = null,
        val values: List<LocalizedText>? = null,
        val arrow: Int? = null,
        val shouldAnimation: Boolean = false,
        val isDisabled: Boolean = false,
        val height: Int = R.dimen.qk_challenge_list_quiz_cell_container_layout_height,
    )

    /**
     * id and icon must be passed, with icon allowed to be null. The default height is the same
     * dimension resource as TextCell's.
     */
    data class QuizCell(
        val id: Int,
        val background: Int,
        val icon: Int?,
        val title: LocalizedText,
        val description: LocalizedText? = null,
        val values: List<LocalizedText>? = null,
        val shouldAnimation: Boolean = false,
        val isDescriptionInCenter: Boolean = false,
        val height: Int = R.dimen.qk_challenge_list_quiz_cell_container_layout_height,
    )
}
