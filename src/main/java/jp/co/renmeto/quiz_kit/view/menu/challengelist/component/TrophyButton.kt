/*
 * Draws a clickable trophy button as a column of two parts: a rounded box with a CountView behind
 * an optional icon and a label, and, below it, a narrow row whose centre is a small triangle
 * pointer clipped over a second CountView. One infinite transition drives two animated floats all
 * the time. Two state flags decide which of those floats the column's graphicsLayer actually
 * applies. A LaunchedEffect keyed on isActive sets the flags after composition: an active button
 * pulses in scale and an inactive one bounces up and down. The label also turns red while the
 * button is active.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import common.CountView

@Composable
fun TrophyButton(
    modifier: Modifier,
    iconRes: Int?,
    label: String?,
    count: Int,
    isActive: Boolean,
    action: () -> Unit
) {
    // Both flags start false, so on the first frame neither animation is applied until the
    // LaunchedEffect below has run.
    var isBouncing by remember { mutableStateOf(false) }
    var isScaling by remember { mutableStateOf(false) }

    // 表彰状アニメーション用
    val infiniteTransition = rememberInfiniteTransition()
    // Swings from 0 to 1 and back, one second each way, for as long as the button is composed,
    // whether or not isBouncing uses it.
    val bounceOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Shrinks to 95 percent and back on the same one-second reversing cycle; the layer reads it
    // only while isScaling is true.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.95f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // translationY is in pixels, so bounceOffset * 6 moves the button down by up to 6 px and back
    // (an offset of 0.5 gives 3 px). The -1 dp spacing makes the pointer row overlap the box by
    // one dp.
    Column(
        modifier = modifier
            .wrapContentSize()
            .clickable { action() }
            // スケール中は縮小アニメーション、バウンス中は上下移動を適用
            .graphicsLayer(
                scaleX = if (isScaling) scale else 1f,
                scaleY = if (isScaling) scale else 1f,
                translationY = if (isBouncing) bounceOffset * 6 else 0f
            ),
        verticalArrangement = Arrangement.spacedBy((-1).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box's 0.9 weight against the pointer row's 0.1 splits the column height nine to one.
        Box(
            modifier = Modifier
                .weight(0.9f)
                .clip(RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center
        ) {

            // This CountView is drawn first and sized to the box with matchParentSize, so it sits
            // behind the icon and label.
            CountView(count, Modifier.matchParentSize())

            Column(
                modifier = Modifier.fillMaxWidth().padding(7.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no icon, the label's 0.3 weight is the only weight in this column, so the
                // label takes all of the column's height.
                if (iconRes != null) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .weight(0.7f)
                    )
                }
                // A null label is shown as empty text.
                Text(
                    text = label.orEmpty(),
                    modifier = Modifier.weight(0.3f),
                    color = if (isActive) Color.Red else Color.Black,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.1f)
        ) {
            // The two 0.45 spacers centre the 0.1-weight triangle box, so the pointer covers the
            // middle tenth of the width.
            Spacer(modifier = Modifier.weight(0.45f))
            Box(
                modifier = Modifier
                    .weight(0.1f)
                    .clip(TriangleShape())
                    .background(Color.LightGray)
            ) {
                // The triangle clip cuts this CountView and the light gray background into the
                // downward pointer.
                CountView(count, Modifier.fillMaxWidth())
            }
            Spacer(modifier = Modifier.weight(0.45f))
        }
    }

    // アクティブ状態に応じてアニメーションを切り替える
    LaunchedEffect(isActive) {
        // The effect reruns only when isActive changes, and each run leaves exactly one of the two
        // flags true.
        if (isActive) {
            isBouncing = false
            isScaling = true
        } else {
            isBouncing = true
            isScaling = false
        }
    }
}
