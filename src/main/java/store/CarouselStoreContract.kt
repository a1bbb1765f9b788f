package store

import androidx.compose.runtime.MutableState

/**
 * A screen's store: the observable state [S] a screen draws and the entry for the actions [A] it
 * sends. The screens of the app name its members in several ways (state or uiState; dispatch,
 * handleAction, onAction or handle): an implementation overrides one of each group and the others
 * lead to it. [Store] and the same name in the packages lb, mvi, viewmodel and challengeresult are
 * this interface.
 */
interface CarouselStoreContract<S, A> {
    val state: MutableState<S> get() = uiState

    val uiState: MutableState<S> get() = state

    fun dispatch(action: A): Unit = handleAction(action)

    fun handleAction(action: A): Unit = onAction(action)

    fun onAction(action: A): Unit = dispatch(action)

    fun handle(action: A): Unit = dispatch(action)
}

typealias Store<S, A> = CarouselStoreContract<S, A>
