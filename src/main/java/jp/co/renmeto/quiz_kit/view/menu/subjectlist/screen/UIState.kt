/*
 * Holds everything a subject list screen shows as one data class. Its nested types describe each
 * kind of cell, progress figure and toolbar entry. SubjectCell embeds a ProgressCell, while the
 * outer state holds lists of CellItem, SubjectCell and ToolbarItem, one list per section.
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

import android.view.View
import text.LocalizedText
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType

/**
 * Properties declared var can be reassigned on an existing instance. Because a data class's equals
 * and hashCode read every constructor property, such a change also changes equality. adViews and
 * adCells may hold null entries, and each Pair's second value may be null.
 */
data class SubjectListState(
    // 基本設定系
    val themeColor: Int,
    var se: Int,
    var bgm: Int?,
    val backgroundImageResIDs: List<Int>,

    // 配置・レイアウト系
    val padding: Pair<Int, Int?>,
    val cellSpace: Pair<Int, Int?>,
    val listHeight: Int,
    val textMargin: Int,
    val column: Int,

    // メニュー・ダイアログ系
    var title: LocalizedText,
    val isRoot: Boolean,
    var toolBarItems: List<ToolbarItem>,
    var dialog: Dialog?,

    // アニメーション・View設定系
    val shouldAnimation: Boolean,
    val footerView: View?,

    // セル構成系: 各セクションのセルリストを保持
    var specialCells: List<CellItem>,
    val nativeAdView: View?,
    val adViews: List<View?>,
    val adCells: List<CellItem?>,
    var storeItemCell: CellItem?,
    val studyContentCells: List<CellItem>,
    val galleryCells: List<CellItem>,
    var subjectCells: List<SubjectCell>,
) {

    /**
     * Stores raw cleared and total counts plus two resource ids rather than a computed ratio.
     */
    data class ProgressCell(
        val clearedQuestionsCount: Int,
        val questionsCount: Int,
        val progressRedResId: Int,
        val progressGrayResId: Int,
    )

    data class SubjectCell(
        val id: Int,
        val styleType: StyleType.MenuCellStyleType,
        val backgroundResId: Int,
        val gifResId: Int?,
        val attributedTitle: LocalizedText,
        val attributedDescription: LocalizedText,
        val progress: ProgressCell,
        val animation: Boolean,
        val containerLayoutHeight: Int,
        val containerLayoutWidth: Int,
    )

    /**
     * Only backgroundImageResId, attributedTitle and containerLayoutHeight have no default and
     * must be passed. id defaults to 0, and width and margin default to R.dimen resources.
     */
    data class CellItem(
        val id: Int = 0,
        val backgroundImageResId: Int,
        val iconImageResId: Int? = null,
        val arrowImageResId: Int? = null,
        val attributedTitle: LocalizedText,
        val description: LocalizedText? = null,
        val values: List<Int>? = null,
        val shouldAnimation: Boolean = false,
        val isDisabled: Boolean = false,
        val containerLayoutHeight: Int,
        val containerLayoutWidth: Int = R.dimen.width_zero,
        val backgroundMarginResId: Int = R.dimen.zero,
    )

    /**
     * badge stays null unless a value is passed.
     */
    data class ToolbarItem(
        val id: Int,
        val icon: Int,
        val badge: Int? = null,
    )
}
