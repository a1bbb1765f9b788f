package text

/** The view helper under the name this package's callers import. */
typealias ViewDismisser = viewutil.ViewDismisser
