/*
 * Draws a tappable menu cell that sizes its layout from its measured constraints. It shows a
 * background image, an optional separate icon, a title that shrinks on overflow, a caller-supplied
 * gauge slot and a subtitle. Each accepted tap reports challengeId to ChallengeResultHost. It then
 * either runs action at once or, when holdPress is set, sets pressed so that the callback given to
 * ApplyPressEffect clears it and runs action. Paddings, spacing and gauge height are fractions
 * from the style type, multiplied by the cell's width or height.
 */
package app.menu.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.times
import challengeresult.ChallengeResultImage
import event.ChallengeResultHost
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType
import jp.co.renmeto.quiz_kit.view.common.animation.ApplyPressEffect
import textutil.scale

@Composable
internal fun SubjectListCell(
    modifier: Modifier = Modifier,
    menuCellStyleType: StyleType.MenuCellStyleType,
    @DrawableRes iconResId: Int?,
    title: AnnotatedString?,
    subtitle: AnnotatedString?,
    @DrawableRes imageResId: Int?,
    extraImageResId: Int?,
    challengeId: Int,
    holdPress: Boolean,
    action: () -> Unit,
    gage: @Composable (modifier: Modifier) -> Unit,
) {
    // Set only by the click handler in holdPress mode and cleared only in the ApplyPressEffect
    // callback; while true, taps are ignored.
    var pressed by remember { mutableStateOf(false) }
    // Only ever shrinks, by 10% per overflowing layout. Kept in remember so the reduction survives
    // recomposition.
    var scale by remember { mutableStateOf(1f) }
    val interactionSource = remember { MutableInteractionSource() }

    BoxWithConstraints(
        modifier = ApplyPressEffect(modifier, pressed) {
            // Cleared before running action so the cell accepts taps again even if action triggers
            // further work.
            pressed = false
            action()
        }.clickable(
            interactionSource = interactionSource,
            indication = if (holdPress) null else ripple(),
            onClick = {
                // 押下アニメーション中のタップは無視する
                if (!pressed) {
                    // Reported for every accepted tap in both modes, always before action runs.
                    ChallengeResultHost.onCellTapped(challengeId)
                    // In holdPress mode the ripple is disabled and action is deferred to the
                    // press-effect callback.
                    if (holdPress) {
                        pressed = true
                    } else {
                        action()
                    }
                }
            }
        )
    ) {
        // Padding is a rate times these bounds; for example, a top rate of 0.1 on an 80dp-high
        // cell gives 8dp.
        val cellHeight = maxHeight
        val cellWidth = maxWidth
        Box(modifier = Modifier.fillMaxSize()) {
            (imageResId ?: iconResId)?.let { backgroundResId ->
                ChallengeResultImage(backgroundResId, modifier = Modifier.matchParentSize())
            }
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = menuCellStyleType.paddingRate.top * cellHeight,
                        bottom = menuCellStyleType.paddingRate.bottom * cellHeight
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn here only when the image already occupies the background, so
                // it never appears twice. aspectRatio makes it a square sized by the row.
                if (iconResId != null && imageResId != null) {
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier.aspectRatio(1f)
                    )
                }
                // テキストエリア
                Column(
                    modifier = Modifier.padding(
                        start = menuCellStyleType.paddingRate.left * cellWidth,
                        end = menuCellStyleType.paddingRate.right * cellWidth
                    ),
                    verticalArrangement = Arrangement.spacedBy(menuCellStyleType.spacingRate * cellHeight)
                ) {
                    if (title != null && menuCellStyleType.shouldShowTitle) {
                        // A title containing a newline may wrap to two lines. Otherwise it stays
                        // on one unwrapped line, so a long title overflows and triggers shrinking.
                        val isMultiLine = title.text.contains('\n')
                        Text(
                            text = title.scale(scale),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            softWrap = isMultiLine,
                            maxLines = if (isMultiLine) 2 else 1,
                            onTextLayout = { textLayoutResult ->
                                if (textLayoutResult.hasVisualOverflow && scale > 0.5f) {
                                    // The new scale recomposes the title and lays it out again.
                                    // This repeats until it fits or scale drops to 0.5 or below:
                                    // 1, 0.9, 0.81 … 0.531, and finally about 0.478.
                                    scale *= 0.9f
                                }
                            },
                        )
                    }
                    // Shown even when the title is hidden; its height is cellHeight times
                    // gageHeightRate, so a rate of 0.1 on 80dp gives 8dp.
                    gage(
                        Modifier
                            .fillMaxWidth()
                            .height(cellHeight * menuCellStyleType.gageHeightRate)
                    )
                    // Unlike the always-centred title, the subtitle's alignment comes from the
                    // style type.
                    subtitle?.let {
                        Text(
                            text = subtitle,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = menuCellStyleType.alignment,
                        )
                    }
                }
            }
        }
    }
}
