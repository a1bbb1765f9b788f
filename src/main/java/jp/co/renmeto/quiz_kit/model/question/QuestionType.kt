package jp.co.renmeto.quiz_kit.model.question

/** How a question is answered: by choosing/typing a short answer, or by writing English sentences. */
enum class QuestionType {
    CHOICE,
    WRITING,

    /** A single word, shown large on the result list. */
    WORD
}
