package jp.co.renmeto.quiz_kit.model.ankicard

import android.content.Context
import jp.co.renmeto.quiz_kit.model.study.QuizCategory

/** The cards of one quiz category, one a question, numbered from 1; statuses are looked up by question id. */
class AnkicardCategory(context: Context, category: QuizCategory, statuses: Map<String, AnkicardStatus>) : AnkicardContainer {
    override val name: String = category.name

    override val items: List<Ankicard> = category.questions.mapIndexed { index, question ->
        val imageResID = question.imagePath?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        Ankicard(question, this, index + 1, imageResID, statuses[question.id] ?: AnkicardStatus.UNCHALLENGED)
    }
}
