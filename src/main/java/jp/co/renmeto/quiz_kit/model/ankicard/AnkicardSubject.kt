package jp.co.renmeto.quiz_kit.model.ankicard

import android.content.Context
import jp.co.renmeto.quiz_kit.model.study.Subject

/** The cards of one subject: those of its categories in order. */
class AnkicardSubject(context: Context, subject: Subject, statuses: Map<String, AnkicardStatus>) : AnkicardContainer {
    override val name: String = subject.name

    val categories: List<AnkicardCategory> = subject.quizCategories.map { AnkicardCategory(context, it, statuses) }

    override val items: List<Ankicard> = categories.flatMap { it.items }
}
