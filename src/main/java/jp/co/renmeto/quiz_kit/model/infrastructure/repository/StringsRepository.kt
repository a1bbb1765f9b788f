/*
 * Declares the labels as a contract only: each member is a read-only String with no parameters,
 * and the implementing class decides how it is looked up. Screens that need a dialog button, a
 * result heading or a store prompt read it through this type.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.repository

/**
 * The app's display strings read from res/values: dialog buttons, menu and result labels, store
 * dialog texts.
 */
interface StringsRepository {
    val ok: String

    val seconds: String

    val selectTextbookTitle: String

    val kaisetsuWithRuby: String

    val kaitouWithRuby: String

    val seikaiWithRuby: String

    val bookmark: String

    val bookmarkError: String

    val gameMode: String

    val adTextColorString: String

    val kaitou: String

    val kaisetsu: String

    val seikai: String

    val moreAppsCellTitle: String

    val offlinePrompt: String

    val transaction: String

    val cancel: String

    val ranking: String

    val kanjiOrder: String

    val selectTextbookMessage: String

    val player: String

    val count: String

    val storeDialogTitle: String

    val storeDialogMessage: String

    val storeDialogButton: String

    val ankiCardMenuName: String

    val test: String
}
