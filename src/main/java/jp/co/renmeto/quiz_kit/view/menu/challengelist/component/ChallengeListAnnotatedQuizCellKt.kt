/*
 * Draws one tappable challenge list row: a result badge stretched behind a row that holds an
 * optional square icon, a title and subtitle column, and right-aligned labels. A tap first passes
 * challengeId to ChallengeResultHost.select, then either runs action at once or, when expandable
 * is set and an icon exists, sets getMode so the icon's animateClickContent modifier starts and
 * later runs action from its callback. getMode is the only state shared by the click handler and
 * that callback, and taps are ignored while it is true. isCompact decides whether the subtitle
 * sits under the title or beside the labels.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import jp.co.renmeto.quiz_kit.view.common.animation.animateClickContent

import challenge.ChallengeResultHost

import challengeresult.ChallengeResultBadge

/**
 * Only action has no default besides animated, which is also never read in this body.
 */
@Composable
fun ChallengeListAnnotatedQuizCell(
    modifier: Modifier,
    resultStatus: Int,
    iconRes: Int?,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    labels: List<AnnotatedString>?,
    challengeId: Int,
    spacing: Dp,
    isCompact: Boolean,
    expandable: Boolean,
    animated: Boolean = false,
    action: () -> Unit
) {
    // True from an accepted tap until the icon callback clears it, which keeps a second tap from
    // calling select or action twice.
    var getMode by remember { mutableStateOf(false) }

    // === クリックボタン ===
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier =  modifier
            .wrapContentHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    if (!getMode) {
                        // Called on every accepted tap, before the branch, so it runs whether
                        // action is deferred or immediate.
                        ChallengeResultHost.select(challengeId)

                        // Deferring needs both flags: with expandable true but iconRes null there
                        // is no Image to animate, so action runs right away.
                        if (expandable && iconRes != null) {
                            // アニメーション終了後にアクションを実行
                            getMode = true
                        } else {
                            // 本来のアクション
                            action()
                        }
                    }
                }
            )
            .graphicsLayer {
                // With clip off, children such as the animated icon may draw past the cell's
                // bounds instead of being cut off.
                clip = false
            }

    ) {
        // Challenge結果バッジ
        ChallengeResultBadge(
            resultStatus,
            Modifier
                .matchParentSize(),
        )
        // Drawn after the badge, so it sits on top of the badge that fills the Box.
        Row(
            modifier = Modifier
                .graphicsLayer { clip = false },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // アイコン
            if (iconRes != null) {
                // aspectRatio(1f) keeps the icon square, with its size taken from the space the
                // row gives it.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier =  Modifier
                        .aspectRatio(1f)
                        .animateClickContent(getMode) {
                            // Clearing getMode before action reopens the cell to taps, and a tap
                            // that arrives later starts a new cycle.
                            getMode = false
                            action()
                        },
                )
            }

            // === 右：タイトル／ラベル ===
            Column(
                verticalArrangement = Arrangement.Center,
            ) {
                // weight(1f) lets the title block take the outer column's remaining height, so the
                // labels row stays at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (isCompact) {
                        // In compact mode the subtitle is stacked under the title, and the title
                        // has no line limit.
                        Text(
                            text = title,
                        )
                        subtitle?.let { sub ->
                            Text(
                                text = sub,
                            )
                        }
                    } else {
                        // Non-compact titles stop at two lines and end in an ellipsis.
                        Text(
                            text = title,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }

                // When labels is null or empty this whole row is skipped, so a non-compact
                // subtitle is not shown at all.
                if (!labels.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier
                            .padding(
                                end = 5.dp,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (!isCompact) {
                            subtitle?.let { sub ->
                                Text(
                                    text = sub,
                                )
                            }
                        }

                        // Takes the free width so the label group is pushed to the row's end.
                        Spacer(modifier = Modifier.weight(1f))

                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each label becomes its own Text with 5dp on both sides, in list
                            // order.
                            labels.mapIndexed { _, label ->
                                Text(
                                    text = label,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(horizontal = 5.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Absorbs the leftover width after the text column, so the content stays packed at the
            // start.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
