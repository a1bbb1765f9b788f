package jp.co.renmeto.quiz_kit.model.entity.type

/** An error that brings its own title and text for the dialog that reports it. */
interface ErrorType {
    val title: String?
    val description: String?
}
