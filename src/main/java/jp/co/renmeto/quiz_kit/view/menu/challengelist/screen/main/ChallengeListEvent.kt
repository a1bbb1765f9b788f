/*
 * Events the challenge list screen sends on appearing and disappearing.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

sealed class ChallengeListEvent {
    data object OnAppear : ChallengeListEvent()
    data object OnDisappear: ChallengeListEvent()
}
