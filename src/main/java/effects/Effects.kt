package effects

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle

/** The screen effects of the menus under the names the category list calls; see the package effect. */
object Effects {
    fun onLifecycleEvent(event: Lifecycle.Event, action: () -> Unit, composer: Composer, changed: Int) =
        effect.onLifecycleEvent(event, action, composer, changed)

    /** Plays the background music [bgm], or stops it for null. */
    fun trigger(bgm: Int?) = effect.report(bgm)
}
