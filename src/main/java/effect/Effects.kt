package effect

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import jp.co.renmeto.quiz_kit.QuizApplication

/** Runs [action] each time the screen's lifecycle reaches [event], as the compiled screen frames call it. */
@Suppress("UNUSED_PARAMETER")
fun onLifecycleEvent(event: Lifecycle.Event, action: () -> Unit, composer: Composer, changed: Int) =
    composer.invokeComposable { OnLifecycleEvent(event, action) }

@Composable
private fun OnLifecycleEvent(event: Lifecycle.Event, action: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    val currentAction = rememberUpdatedState(action)
    DisposableEffect(owner, event) {
        val observer = LifecycleEventObserver { _, happened -> if (happened == event) currentAction.value() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** Plays the menus' background music: the looping raw resource [bgm], or none for null. */
fun report(bgm: Int?) {
    BackgroundMusic.play(bgm)
}

private object BackgroundMusic {
    private var player: MediaPlayer? = null
    private var playing: Int? = null

    fun play(bgm: Int?) {
        if (bgm == playing) return
        player?.release()
        playing = bgm
        // MediaPlayer.create answers null when the sound cannot be played.
        player = bgm?.let { MediaPlayer.create(QuizApplication.instance, it) }?.apply {
            isLooping = true
            start()
        }
    }
}
