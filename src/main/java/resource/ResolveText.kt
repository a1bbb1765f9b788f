package resource

import androidx.compose.runtime.Composer
import text.LocalizedText

/** The plain string of [text], as the compiled screen frames call it. */
@Suppress("UNUSED_PARAMETER")
fun resolveText(text: LocalizedText, composer: Composer, changed: Int): String = text.text
