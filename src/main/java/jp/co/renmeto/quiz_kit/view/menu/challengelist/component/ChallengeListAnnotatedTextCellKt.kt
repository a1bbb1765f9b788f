/*
 * Draws a tappable challenge list cell: a result badge fills the cell behind a row holding an
 * optional icon, a title of up to two lines and an optional tag image. A tap opens the challenge
 * result for resultId. It then either calls onClick at once or sets a remembered pressed flag.
 * That flag starts the icon's press animation, and when the animation ends it clears the flag and
 * calls onClick.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import challengeresult.ChallengeResultBadge
import navigation.openChallengeResult
import jp.co.renmeto.quiz_kit.view.common.animation.pressAnimation

@Composable
public fun ChallengeListAnnotatedTextCell(modifier: Modifier, stage: Int, iconRes: Int?,
    tagRes: Int?=null, title: AnnotatedString, subtitle: AnnotatedString?=null,
    annotations: List<AnnotatedString.Range<String>>?=null, resultId: Int, progress: Float,
    selected: Boolean, enabled: Boolean=false, onClick: () -> Unit): Unit {
  // The click handler and the icon's pressAnimation share this flag, and it is what blocks
  // repeated taps while the animation runs.
  var pressed by remember { mutableStateOf(false) }
  val cellInteractions = remember { MutableInteractionSource() }
  Box(modifier = modifier.clickable(interactionSource = cellInteractions,
      indication = ripple()) { 
          when {
            // Taps during the animation leave the lambda early, so the result is not reopened and
            // onClick is not called a second time.
            pressed -> return@clickable
          }
          // Every accepted tap opens the result before onClick, whichever branch follows.
          openChallengeResult(id = resultId)
          // When selected, the press animation runs first and calls onClick once it finishes.
          when {
            // This condition matches the one that draws the icon. Without it, the flag could be
            // set with no animated Image present to clear it, and every later tap would be
            // ignored.
            selected && iconRes != null && iconRes != 0 -> pressed = true
            else -> onClick()
          }
        }.graphicsLayer { 
          // Turns off clipping so content such as the animated icon can draw past the cell's
          // bounds.
          clip = false
        }) {
    ChallengeResultBadge(stage = stage, modifier = Modifier.matchParentSize())
    // The progress value is used directly as the gap between items in dp, so progress 4f gives
    // 4.dp gaps.
    Row(modifier = Modifier.matchParentSize().graphicsLayer { 
          clip = false
        }, horizontalArrangement = Arrangement.spacedBy(progress.dp), verticalAlignment = Alignment.CenterVertically) {
      when {
        iconRes != null && iconRes != 0 -> Image(painter = painterResource(id = iconRes), contentDescription =
            null, modifier = Modifier.aspectRatio(1.0f).pressAnimation(isPressed = pressed, onClick = {
              pressed = false
              onClick()
            }))
      }
      Text(text = title, modifier = Modifier.weight(1.0f),
          textAlign = when {
            // The title is centred only when iconRes is null. An iconRes of 0 draws no icon but
            // keeps Start alignment.
            iconRes == null -> TextAlign.Center
            else -> TextAlign.Start
          }, maxLines = 2)
      when {
        // FillBounds stretches the tag image to whatever size the Row gives it.
        tagRes != null -> Image(painter = painterResource(id = tagRes), contentDescription = null,
            contentScale = ContentScale.FillBounds)
      }
    }
  }
}
