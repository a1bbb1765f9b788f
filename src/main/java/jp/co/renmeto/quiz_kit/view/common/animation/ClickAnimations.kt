package jp.co.renmeto.quiz_kit.view.common.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/**
 * While [active], the content swells and settles back once, then [onEnd] runs. The list cells use
 * it to play a tap before the tap's action.
 */
fun Modifier.animateClickContent(active: Boolean, onEnd: () -> Unit): Modifier = composed {
    val scale = remember { Animatable(1f) }
    val end by rememberUpdatedState(onEnd)
    LaunchedEffect(active) {
        if (active) {
            scale.animateTo(1.2f, tween(150))
            scale.animateTo(1f, tween(150))
            end()
        }
    }
    graphicsLayer {
        scaleX = scale.value
        scaleY = scale.value
    }
}

/** The same tap animation under the carousel cell's name. */
fun Modifier.tapAnimation(active: Boolean, onEnd: () -> Unit): Modifier = animateClickContent(active, onEnd)

/** The same tap animation under the text cell's name. */
fun Modifier.pressAnimation(isPressed: Boolean, onClick: () -> Unit): Modifier = animateClickContent(isPressed, onClick)
