package intentextra

/** The category extra under the name this package's callers import. */
typealias CategoryIntentExtras = extras.CategoryIntentExtras
