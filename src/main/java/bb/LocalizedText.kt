package bb

/** The cell text under the name this package's callers import. */
typealias LocalizedText = text.LocalizedText
