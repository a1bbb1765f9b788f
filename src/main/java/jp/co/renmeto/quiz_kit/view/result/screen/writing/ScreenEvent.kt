/*
 * Defines the lifecycle events that the writing result screen can receive.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.writing

/** 成績画面（ライティング問題用）に送られてくるイベント */
sealed class ScreenEvent {
    data object OnAppear : ScreenEvent()
    data object OnDisappear : ScreenEvent()
}
