package jp.co.renmeto.quiz_kit.model.usecase

/** Settings that Firebase Remote Config may change, with a debug override of the menu UI. */
interface RemoteConfigUseCase {
    /** Whether the award-certificate button sits on the navigation bar. */
    val awardCertificateConfig: Boolean

    /** The menu UI version (2 is the carousel challenge list). */
    val menuUIConfig: Int

    var menuUIConfigForDebug: Int?

    fun setupForDebug(menuUIConfig: Int?)
}
