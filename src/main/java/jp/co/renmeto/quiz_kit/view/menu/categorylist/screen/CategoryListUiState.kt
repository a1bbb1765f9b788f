package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import android.view.View
import text.LocalizedText
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType

/** The cell models under the names the cell factory uses. */
typealias CategoryCellModel = CategoryListUiState.CategoryCellModel
typealias CategoryRowModel = CategoryListUiState.CategoryRowModel
typealias CategoryProgressModel = CategoryListUiState.CategoryProgressModel

/**
 * メニュー カテゴリーリストの画面要素データクラス
 *
 * @property themeColor テーマカラー
 * @property se サウンドエフェクト
 * @property bgm バックグランド ミュージック
 * @property backgroundImageResIDs 背景画像のリソースID
 * @property padding パディング
 * @property cellSpace セル間のスペース
 * @property listHeight リスト高さ
 * @property textMargin テキストのマージン
 * @property column カラム
 * @property title タイトル
 * @property isRoot ルート画面かどうかを判断する
 * @property toolBarItems ツールバーアイコン
 * @property toolbarMenuItems ツールバーメニュー
 * @property showLikeButton いいねボタンを表示するか
 * @property showShareButton 共有ボタンを表示するか
 * @property dialog アラートダイアログ
 * @property shouldAnimation アニメーションをするかどうか
 * @property shouldDeepLink ディープリンク
 * @property footerView フッター
 * @property specialCells スペシャルセル
 * @property nativeAdView 広告ビュー
 * @property adViews アドビューズ
 * @property adCells アドセル
 * @property billingCell ビリングセル
 * @property studyContentCells 学習コンテンツのセルのリスト
 * @property galleryCells ギャラリーのセルのリスト
 * @property categoryCells カテゴリーセルのリスト
 */
data class CategoryListUiState(
    val themeColor: Int,
    var se: Int,
    var bgm: Int?,
    val backgroundImageResIDs: List<Int>,
    val padding: Pair<Int, Int?>,
    val cellSpace: Pair<Int, Int?>,
    val listHeight: Int,
    val textMargin: Int,
    val column: Int,
    var title: LocalizedText,
    val isRoot: Boolean,
    var toolBarItems: List<ToolbarItem>,
    val toolbarMenuItems: List<ToolbarItem>?,
    val showLikeButton: Boolean,
    val showShareButton: Boolean,
    var dialog: Dialog? = null,
    val shouldAnimation: Boolean,
    val shouldDeepLink: Boolean,
    val footerView: View?,
    var specialCells: List<CategoryCellModel>,
    val nativeAdView: View?,
    val adViews: List<View?>,
    val adCells: List<CategoryCellModel?>,
    var billingCell: CategoryCellModel?,
    val studyContentCells: List<CategoryCellModel>,
    val galleryCells: List<CategoryCellModel>,
    var categoryCells: List<CategoryRowModel>
) {
    /**
     * テキストセルのデータモデル
     *
     * @property id ID
     * @property background 背景画像
     * @property icon アイコン画像
     * @property arrow 矢印アイコン
     * @property title タイトル
     * @property description 説明文
     * @property values 値
     * @property shouldAnimation アニメーション
     * @property isDisabled 無効状態
     * @property height セルの高さ
     * @property width セルの幅
     * @property padding セル内側の余白
     */
    data class CategoryCellModel(
        val id: Int = 0,
        val background: Int,
        val icon: Int? = null,
        val arrow: Int? = null,
        val title: LocalizedText,
        val description: LocalizedText? = null,
        val values: List<Any>? = null,
        val shouldAnimation: Boolean = false,
        val isDisabled: Boolean = false,
        val height: Int,
        val width: Int = R.dimen.width_zero,
        val padding: Int = R.dimen.zero
    )

    /**
     *  メニューカテゴリーセル
     *
     * @property id ID
     * @property styleType セルスタイル
     * @property background 背景画像
     * @property icon アイコン
     * @property title タイトル
     * @property description 説明文
     * @property progress ゲージデータ
     * @property shouldAnimation アニメーション
     * @property height セルの高さ
     * @property width セルの幅
     */
    data class CategoryRowModel(
        val id: Int,
        val styleType: StyleType.MenuCellStyleType,
        val background: Int,
        val icon: Int?,
        val title: LocalizedText,
        val description: LocalizedText,
        val progress: CategoryProgressModel,
        val shouldAnimation: Boolean,
        val height: Int,
        val width: Int
    )

    /**
     *  ゲージのデータモデル
     *
     * @property progress 値
     * @property max 最大値
     * @property redResId プログレスバーの画像
     * @property grayResId 背景画像
     */
    data class CategoryProgressModel(
        val progress: Int,
        val max: Int,
        val redResId: Int,
        val grayResId: Int
    )

    /**
     * ツールバーのアイコンのデータモデル
     *
     * @property id ID
     * @property icon アイコン画像
     * @property badge バッジ数
     */
    data class ToolbarItem(
        val id: Int,
        val icon: Int,
        val badge: Int? = null
    )

}
