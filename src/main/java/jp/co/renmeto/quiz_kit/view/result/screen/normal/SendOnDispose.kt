/*
 * Sends OnDisappear when the effect is disposed, ending the OnAppear pairing.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.normal

import androidx.compose.runtime.DisposableEffectResult

class SendOnDispose(
    private val send: (ChallengeResultEvent) -> Unit
) : DisposableEffectResult {
    override fun dispose() = send(ChallengeResultEvent.OnDisappear)
}
