package text

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * A cell's text with the colour and size resources it is drawn in, and whether it is bold.
 * `bb.LocalizedText` is this class.
 */
data class LocalizedText(
    val text: String,
    val color: Int,
    val size: Int? = null,
    val isBold: Boolean = false,
    val alpha: Float = 1f,
    /** Whether the cell shrinks the text to fit (menu cells do so by themselves). */
    val limitSize: Boolean = false,
    /** Whether [text] is HTML. */
    val needSetHtml: Boolean = false,
) {
    companion object {
        fun create(
            text: String,
            @ColorRes color: Int,
            @DimenRes size: Int? = null,
            isBold: Boolean = false,
            limitSize: Boolean = false,
            needSetHtml: Boolean = false,
        ) = LocalizedText(text, color, size, isBold, limitSize = limitSize, needSetHtml = needSetHtml)

        /** The form the carousel list builds its texts with; [alpha] dims the text. */
        fun of(text: String, @ColorRes color: Int, @DimenRes textSize: Int? = null, bold: Boolean = false, alpha: Float = 1f) =
            LocalizedText(text, color, textSize, bold, alpha)
    }
}
