package jp.co.renmeto.quiz_kit.model.usecase

/**
 * Builds the HTML documents the app shows in web views.
 */
interface HTMLUseCase {
    /** A whole page around [body], with the app's style sheet. */
    fun template(body: String): String
}
