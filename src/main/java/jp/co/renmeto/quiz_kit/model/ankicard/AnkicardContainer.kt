package jp.co.renmeto.quiz_kit.model.ankicard

/** What the sorting screen filters by: the whole model, a subject or a category, with its cards. */
interface AnkicardContainer {
    val name: String
    val items: List<Ankicard>
}
