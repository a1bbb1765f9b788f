/*
 * Draws a horizontal gauge: the background image fills the box, and the fill image covers
 * current/max of the width. Row weights split the width between the fill and a trailing Spacer, so
 * the fill's width stays proportional to the ratio.
 */
package app.menu.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import challengeresult.ChallengeResultImage

@Composable
internal fun ProgressGage(
    current: Int,
    max: Int,
    @DrawableRes fillResId: Int,
    @DrawableRes backgroundResId: Int,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        ChallengeResultImage(backgroundResId, modifier = Modifier.matchParentSize())
        // Zero or negative values show only the background, and max > 0 rules out dividing by
        // zero. Example: current 3 and max 4 give a rate of 0.75, so the fill gets weight 0.75 and
        // the spacer 0.25. Above max, the rate exceeds 1, no spacer is added, and the fill spans
        // the full width.
        if (current > 0 && max > 0) {
            Row(modifier = Modifier.fillMaxSize()) {
                val currentRate = current.toFloat() / max
                if (currentRate > 0f) {
                    ChallengeResultImage(
                        fillResId,
                        modifier = Modifier.fillMaxSize().weight(currentRate)
                    )
                }
                // ゲージバーのサイズを一定にしたいので余白を入れて対応する
                if (currentRate < 1f) {
                    Spacer(Modifier.weight(1f - currentRate))
                }
            }
        }
    }
}
