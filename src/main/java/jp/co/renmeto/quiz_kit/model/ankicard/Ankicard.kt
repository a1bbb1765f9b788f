package jp.co.renmeto.quiz_kit.model.ankicard

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * A flash card made from one question of the shipped data; its status comes from user data.
 * The question is shown with its answer as a hidden part, [number] is its place in its category.
 */
class Ankicard(
    val question: Question,
    val category: AnkicardCategory,
    val number: Int,
    val imageResID: Int,
    var status: AnkicardStatus
) {
    val id: String get() = question.id

    val hasImage: Boolean get() = imageResID != 0

    val descriptionParts: List<DescriptionPart>
        get() = listOf(
            DescriptionPart(DescriptionPartType.Text, question.description),
            DescriptionPart(DescriptionPartType.Answer, question.answer)
        )

    /** A run of the card's text: plain, or an answer hidden until the card is flipped. */
    class DescriptionPart(val type: DescriptionPartType, val text: String)

    enum class DescriptionPartType {
        Text,
        Answer
    }
}
