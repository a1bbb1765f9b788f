package textutil

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.isSpecified

/** This text with the font size of every sized span multiplied by [rate]. */
fun AnnotatedString.scale(rate: Float): AnnotatedString {
    val builder = AnnotatedString.Builder(text)
    spanStyles.forEach { range ->
        val style = if (range.item.fontSize.isSpecified) range.item.merge(SpanStyle(fontSize = range.item.fontSize * rate)) else range.item
        builder.addStyle(style, range.start, range.end)
    }
    return builder.toAnnotatedString()
}
