/*
 * Draws an award panel: an upper area with optional text and a trophy button pinned to the
 * bottom-right, above a segmented gauge with one segment per unit of thresholdCount. Segments left
 * of currentCount use filledColor and the rest use emptyColor. The gauge stays at 30% alpha until
 * currentCount reaches thresholdCount, and the same completion flag goes to the trophy button.
 * Colors are resource IDs resolved through colorResource.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun AwardGageView(
    modifier: Modifier,
    badgeCount: Int?,
    textColor: Int,
    filledColor: Int,
    emptyColor: Int,
    text: AnnotatedString?,
    thresholdCount: Int,
    currentCount: Int,
    action: () -> Unit,
) {
    // The check uses >=, so a count above the threshold still counts as complete, and a threshold
    // of zero is complete even at zero.
    val isCompleted = currentCount >= thresholdCount

    BoxWithConstraints(modifier = modifier) {

        // This is captured from the outer box, so the gauge's side padding is 10% of the whole
        // component's width.
        val contentMaxWidth = maxWidth

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The weights are 1 against 0.2, so this area gets about 83% of the height left after
            // the 8dp spacer.
            BoxWithConstraints(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                if (text != null) {
                    Text(
                        text = text,
                        modifier = Modifier
                    )
                }

                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The trophy's width is 90% of this inner box's height. A null badgeCount is
                    // shown as 0.
                    TrophyButton(
                        Modifier.width(this@BoxWithConstraints.maxHeight * 0.9f),
                        null,
                        "表彰状",
                        badgeCount ?: 0,
                        isCompleted,
                        { action() }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // ゲージ
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentMaxWidth * 0.1f)
                    .clip(RoundedCornerShape(20.dp))
                    .weight(0.2f),
                horizontalArrangement = Arrangement.spacedBy(if (thresholdCount > 50) 0.dp else 1.dp)
            ) {
                // This builds thresholdCount equal-width segments. For example, a threshold of 10
                // with a count of 3 fills the first three, all at alpha 0.3. Above 50 segments the
                // 1dp gaps drop to 0dp.
                for (index in 0 until thresholdCount) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                color = colorResource(if (index < currentCount) filledColor else emptyColor)
                                    .copy(alpha = if (isCompleted) 1f else 0.3f)
                            )
                    )
                }
            }
        }
    }
}
