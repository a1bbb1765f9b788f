package link

/** The same link opener under the name some screens import. */
typealias LinkOpener = links.LinkOpener
