/*
 * Builds one Compose AnnotatedString from a LocalizedText, with its resource colour, optional size
 * and bold applied as a single span over the whole text.
 */
package richtext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import text.LocalizedText

/** [text] as styled text: its colour, its size (when it has one), its weight, and HTML when it is. */
@Composable
fun rememberAnnotatedText(text: LocalizedText): AnnotatedString {
    val color = colorResource(text.color)
    // The dimension resource is converted to sp through the current density. Without a size, the
    // span leaves the font size unspecified so the surrounding style decides.
    val size = text.size?.let { with(LocalDensity.current) { dimensionResource(it).toSp() } } ?: TextUnit.Unspecified
    return buildAnnotatedString {
        // A non-bold text passes null, so the weight is inherited rather than forced to normal.
        withStyle(SpanStyle(color = color, fontSize = size, fontWeight = if (text.isBold) FontWeight.Bold else null)) {
            if (text.needSetHtml) append(AnnotatedString.fromHtml(text.text)) else append(text.text)
        }
    }
}
