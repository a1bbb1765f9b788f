package jp.co.renmeto.quiz_kit.model.question

/** One answer of a challenge: the question, how it was judged and what the user put in. */
class UserAnswer(val question: Question, val answerKind: AnswerKind, val userInput: String)
