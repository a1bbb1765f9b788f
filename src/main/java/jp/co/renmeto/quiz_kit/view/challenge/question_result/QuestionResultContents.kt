/*
 * Holds the one default generator. @JvmField exposes it as a plain static field that the Java
 * builders read directly.
 */
package jp.co.renmeto.quiz_kit.view.challenge.question_result

/** Shared result-content generators. */
object QuestionResultContents {
    @JvmField
    val DEFAULT: QuestionResultContentGenerator = DefaultQuestionResultContentGenerator()
}
