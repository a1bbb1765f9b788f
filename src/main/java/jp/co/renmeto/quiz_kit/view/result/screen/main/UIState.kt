/*
 * Holds a snapshot of everything the result screen draws: title, colours, bar icons, background,
 * one screen variant, sound, buttons and an optional dialog. Most fields are val, but sound and
 * dialog are var, so a shallow copy can be edited before it replaces the observed state. buttons
 * may hold null entries so that slot positions stay fixed.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.main

import android.webkit.WebView
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.view.result.screen.normal.NormalResultViewModel
import jp.co.renmeto.quiz_kit.view.result.screen.writing.WritingScreenViewModel

internal data class UIState(
    val title: String,
    val themeColor: Int,
    val barItemIcons: List<Int>,
    val background: Int,
    val screen: Screen,
    var sound: Sound,
    val buttons: List<Button?>,
    var dialog: Dialog?
) {
    data class Button(
        val image: Image,
        val text: Text?,
        val height: Float
    ) {
        override fun toString(): String {
            return "Button(image=$image, text=$text, height=$height)"
        }

        data class Image(
            val icon: Int,
            val background: Int,
            val triangle: Int?
        )
        data class Text(
            val title: String,
            val color: Int
        )
    }

    data class Sound(
        val se: String?,
        val bgm: String?
    ) {
        override fun toString(): String {
            return "Sound(se=$se, bgm=$bgm)"
        }
    }

    /**
     * Exactly one variant is chosen when the state is built. Because the class is sealed, a when
     * over it can cover Normal, Writing and Web without an else branch.
     */
    sealed class Screen {
        data class Normal(val viewModel: NormalResultViewModel) : Screen()
        data class Writing(val viewModel: WritingScreenViewModel) : Screen()
        data class Web(val view: WebView) : Screen()
    }
}
