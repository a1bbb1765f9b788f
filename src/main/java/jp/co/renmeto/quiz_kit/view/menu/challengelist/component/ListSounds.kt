package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/** Loops the raw sound [resId] while shown; null plays nothing. */
@Composable
internal fun BackgroundMusic(resId: Int?) {
    val context = LocalContext.current
    DisposableEffect(resId) {
        val player = resId?.let { MediaPlayer.create(context, it) }
        player?.isLooping = true
        player?.start()
        onDispose { player?.release() }
    }
}

/** Plays the raw sound [resId] once, as a tap's sound effect. */
internal fun playSoundEffect(context: Context, resId: Int) {
    MediaPlayer.create(context, resId)?.apply {
        setOnCompletionListener { it.release() }
        start()
    }
}
