package jp.co.renmeto.quiz_kit.view.common.animation

import androidx.compose.ui.Modifier

/** [modifier] with the tap animation while [pressed]; [onEnd] runs when it has played. */
fun ApplyPressEffect(modifier: Modifier, pressed: Boolean, onEnd: () -> Unit): Modifier =
    modifier.animateClickContent(pressed, onEnd)
