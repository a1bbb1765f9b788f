package jp.co.renmeto.quiz_kit.view.menu.categorylist.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/**
 * Scrolls a background endlessly to the left, once [container] has its size: [image] slides out
 * while its copy [follower] slides in behind it, one container width every [duration] ms.
 */
class BackgroundAnimationListener(
    private val container: View,
    private val image: ImageView,
    private val follower: ImageView,
    private val duration: Long,
) : Runnable {
    override fun run() {
        val width = container.width.toFloat()
        ValueAnimator.ofFloat(0f, width).apply {
            duration = this@BackgroundAnimationListener.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val offset = it.animatedValue as Float
                image.translationX = -offset
                follower.translationX = width - offset
            }
            start()
        }
    }
}
