/*
 * Draws one tappable carousel cell: a background image picked by index, with a square icon above a
 * title and optional subtitle. A tap first reports challengeId to ChallengeResultHost. When
 * expandOnTap is false, action runs at once. Otherwise the tap sets isExpanded, which drives the
 * icon's tapAnimation, and action runs only when that animation invokes its callback. isDimmed
 * lowers the opacity of the image, icon and text.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import challengeresult.ResourceImage
import jp.co.renmeto.quiz_kit.view.common.animation.tapAnimation
import result.ChallengeResultHost

/**
 * チャレンジリストのカルーセルのセル
 */
@Composable
fun ChallengeListCarouselCell(
    modifier: Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString? = null,
    index: Int,
    @DrawableRes iconRes: Int,
    challengeId: Int,
    expandOnTap: Boolean,
    isDimmed: Boolean,
    action: () -> Unit
) {
    // Local, non-hoisted state: true from an expanding tap until tapAnimation calls back, and
    // while true the click handler does nothing.
    var isExpanded by remember { mutableStateOf(false) }
    // Remembered so the same source survives recomposition and the ripple keeps tracking the
    // current press.
    val interactionSource = remember { MutableInteractionSource() }
    val alpha = if (isDimmed) 0.8f else 1.0f
    // Equals alpha in both cases today but applies only to the two Text nodes.
    val textAlpha = if (isDimmed) 0.8f else 1.0f

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .wrapContentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    // Taps are ignored while the icon animation is running
                    if (!isExpanded) {
                        // Runs for every accepted tap before either branch, so the host is told
                        // even when action is deferred to the animation.
                        ChallengeResultHost.onChallengeTapped(challengeId)
                        if (expandOnTap) {
                            // Starts the icon's tapAnimation; action is not called here.
                            isExpanded = true
                        } else {
                            action()
                        }
                    }
                }
            )
            .graphicsLayer { clip = false }
    ) {
        // matchParentSize makes the background follow the Box, whose size comes from the Row below
        // rather than from the image.
        ResourceImage(index, Modifier.matchParentSize().alpha(alpha))
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(4.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Inside the column, weight 0.6 versus 0.4 splits the height between icon and
                // text, and aspectRatio keeps the icon square.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(1.0f)
                        .alpha(alpha)
                        .weight(0.6f)
                        .tapAnimation(isExpanded) {
                            // Cleared before action so the cell accepts taps again even if action
                            // triggers recomposition or navigation.
                            isExpanded = false
                            action()
                        }
                )
                Column(
                    modifier = Modifier.weight(0.4f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is limited to one line, while the subtitle has no line limit and
                    // is skipped when null.
                    Text(title, Modifier.alpha(textAlpha), maxLines = 1)
                    if (subtitle != null) {
                        Text(subtitle, Modifier.alpha(textAlpha))
                    }
                }
            }
            Spacer(Modifier.width(4.dp))
        }
    }
}
