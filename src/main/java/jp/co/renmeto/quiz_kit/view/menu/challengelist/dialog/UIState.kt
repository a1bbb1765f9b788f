/*
 * Dialog display state; price, isLoading and dialog are var so the view model adjusts copies.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog

data class UIState(
    val image: Int,
    val buttonText: String,
    val buttonColor: Long,
    var price: String,
    val term: String,
    val policy: String,
    val qa: String,
    var isLoading: Boolean,
    var dialog: Pair<String?, String?>?
)
