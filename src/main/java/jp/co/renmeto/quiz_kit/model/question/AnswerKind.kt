package jp.co.renmeto.quiz_kit.model.question

/** How an answer was judged: right (〇), half right (△), wrong (✕), or not given in time. */
enum class AnswerKind {
    MARU,
    SANKAKU,
    BATSU,
    TIMEOVER
}
