// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `l6_2` is the TextKt file facade. Colors and TextUnits are their Long values and TextOverflow
// its Int value here, as in compiled code.
package androidx.compose.material3

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object l6_2 {
    /**
     * Text(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily,
     * letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
     * inlineContent, onTextLayout, style), with its default mask (bit n set: parameter n takes
     * Text's default). The autoSize slot (a later material3's) is not in 1.3.1 and is not used;
     * inline content, when given, goes through the AnnotatedString form of Text.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun k(
        text: String,
        modifier: Modifier?,
        color: Long,
        autoSize: Any?,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val m = if (given(1)) modifier!! else Modifier
        val c = if (given(2)) Color(color.toULong()) else Color.Unspecified
        val size = if (given(4)) textUnit(fontSize) else TextUnit.Unspecified
        val fStyle = if (given(5)) fontStyle else null
        val weight = if (given(6)) fontWeight else null
        val family = if (given(7)) fontFamily else null
        val spacing = if (given(8)) textUnit(letterSpacing) else TextUnit.Unspecified
        val decoration = if (given(9)) textDecoration else null
        val align = if (given(10)) textAlign else null
        val height = if (given(11)) textUnit(lineHeight) else TextUnit.Unspecified
        val over = if (given(12)) textOverflow(overflow) else TextOverflow.Clip
        val wrap = if (given(13)) softWrap else true
        val max = if (given(14)) maxLines else Int.MAX_VALUE
        val min = if (given(15)) minLines else 1
        val layout = if (given(17)) onTextLayout else null
        composer.invokeComposable {
            val s = if (given(18)) style!! else LocalTextStyle.current
            if (given(16)) {
                Text(
                    AnnotatedString(text), m, c, size, fStyle, weight, family, spacing, decoration, align, height,
                    over, wrap, max, min, inlineContent!!, layout ?: {}, s,
                )
            } else {
                Text(
                    text, m, c, size, fStyle, weight, family, spacing, decoration, align, height,
                    over, wrap, max, min, layout, s,
                )
            }
        }
    }

    /**
     * Text(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily,
     * letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
     * onTextLayout, style), with its default mask. The autoSize slot (a later material3's) is not
     * in 1.3.1 and is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun j(
        text: String,
        modifier: Modifier?,
        color: Long,
        autoSize: Any?,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = k(
        text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, null, onTextLayout,
        style, composer, changed, changed1,
        // k has inlineContent at bit 16 (left to its default); j's bits 16 and 17 move to 17 and 18.
        (default and 0xFFFF) or (1 shl 16) or ((default shr 16 and 3) shl 17),
    )

    /** A TextUnit from its packed Long value (its constructor is internal to the library). */
    private fun textUnit(packed: Long): TextUnit =
        TextUnit::class.java.getMethod("box-impl", Long::class.javaPrimitiveType).invoke(null, packed) as TextUnit

    /** A TextOverflow from its Int value (its constructor is internal to the library). */
    private fun textOverflow(value: Int): TextOverflow =
        TextOverflow::class.java.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, value) as TextOverflow
}
