/*
 * Builds one AnnotatedString whose whole text carries a single span. Colour, size and weight come
 * from the LocalizedText's resources and flags.
 */
package localization

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.platform.LocalDensity
import text.LocalizedText

/** [text] as an AnnotatedString in its colour, size, weight and alpha, read from the resources. */
@Composable
fun annotatedStringResource(text: LocalizedText): AnnotatedString {
    // The text's alpha multiplies the resource colour's own: 0.8 with 0.5 gives 0.4.
    val color = colorResource(text.color).let { it.copy(alpha = it.alpha * text.alpha) }
    // A dimension resource becomes sp through the current density. With no size, Unspecified
    // leaves the size to the surrounding style.
    val size = text.size?.let { with(LocalDensity.current) { dimensionResource(it).toSp() } } ?: TextUnit.Unspecified
    return AnnotatedString(
        text.text,
        SpanStyle(color = color, fontSize = size, fontWeight = if (text.isBold) FontWeight.Bold else null),
    )
}
