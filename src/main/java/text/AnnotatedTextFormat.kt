package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import richtext.rememberAnnotatedText

/** This text as styled text; see [rememberAnnotatedText]. */
@Composable
fun LocalizedText.annotatedTextFormatOrNull(): AnnotatedString = rememberAnnotatedText(this)
