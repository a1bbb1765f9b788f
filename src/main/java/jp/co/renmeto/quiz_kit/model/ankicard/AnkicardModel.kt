package jp.co.renmeto.quiz_kit.model.ankicard

import android.content.Context
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository

/**
 * All flash cards: one a question of the model, grouped by subject and category. Their statuses
 * are read from user data when the model is built and written back by [save].
 */
class AnkicardModel(context: Context, model: Model, private val repository: UserDataRepository) : AnkicardContainer {
    override val name: String = model.name

    val subjects: List<AnkicardSubject> = repository.loadAnkicardData().filterNotNull()
        .associate { it.id to AnkicardStatus.from(it.status) }
        .let { statuses -> model.subjects.map { AnkicardSubject(context, it, statuses) } }

    override val items: List<Ankicard> = subjects.flatMap { it.items }

    fun save() {
        repository.saveAnkicard(items)
    }

    /** Puts every card back to not yet studied; [save] stores it. */
    fun reset() {
        items.forEach { it.status = AnkicardStatus.UNCHALLENGED }
    }
}
