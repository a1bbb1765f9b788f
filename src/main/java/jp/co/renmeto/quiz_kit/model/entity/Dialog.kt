package jp.co.renmeto.quiz_kit.model.entity

/**
 * An alert shown by a screen: a title, a message, an optional image and description, and its
 * buttons. A button's action runs when it is chosen; a null action only closes the dialog.
 */
data class Dialog(
    val title: String? = null,
    val message: String? = null,
    val actions: List<Action>,
    val image: Int? = null,
    val description: String? = null,
) {
    data class Action(
        val text: String,
        val style: ActionStyle,
        val action: (() -> Unit)? = null,
    )

    enum class ActionStyle {
        Main,
        Default,
        Cancel,
    }
}
