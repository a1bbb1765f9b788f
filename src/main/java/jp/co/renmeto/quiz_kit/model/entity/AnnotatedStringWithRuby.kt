package jp.co.renmeto.quiz_kit.model.entity

import androidx.compose.ui.text.AnnotatedString

/**
 * A text with an optional ruby (reading) drawn over the characters from rangeOfRuby.first up to
 * rangeOfRuby.last (exclusive). Without a ruby the range is not read.
 */
data class AnnotatedStringWithRuby(
    val text: String,
    val ruby: String? = null,
    val rangeOfRuby: IntRange = IntRange.EMPTY,
) {
    val annotatedString: AnnotatedString get() = AnnotatedString(text)
}
