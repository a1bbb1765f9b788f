package mvi

/** The screen store contract under the name this package's callers import. */
typealias CarouselStoreContract<S, A> = store.CarouselStoreContract<S, A>
