package jp.co.renmeto.quiz_kit.view.result.screen.main

/** Navigation port of the result screens. */
interface ResultRouter {
    fun goBack()

    fun navigate(action: ResultMainAction)

    fun dismiss()
}
