package jp.co.renmeto.quiz_kit.model.common

import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool
import android.net.Uri
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl

/**
 * The app's one sound player: [play] plays a question's sound file, [oggSoundPlayer] the short
 * effects. Both are silent while the sound setting is off.
 */
class GR private constructor() {

    private var player: MediaPlayer? = null

    val oggSoundPlayer: OggSoundPlayer by lazy { OggSoundPlayer(QuizApplication.instance) }

    /** Plays [uri], stopping the sound still playing; a null uri plays nothing. */
    fun play(context: Context, uri: Uri?) {
        if (uri == null || !UserDataRepositoryImpl.shared.isSoundOn) return
        player?.release()
        player = MediaPlayer.create(context, uri)?.apply {
            setOnCompletionListener { it.release(); if (player === it) player = null }
            start()
        }
    }

    /** Sound effects from raw resources, loaded once; the style's sounds are loaded at start. */
    class OggSoundPlayer(private val context: Context) {
        private val pool = SoundPool.Builder().setMaxStreams(4).build()
        private val soundIDs = HashMap<Int, Int>()
        private val loaded = HashSet<Int>()
        private val pending = HashSet<Int>()

        init {
            pool.setOnLoadCompleteListener { pool, soundID, status ->
                if (status != 0) return@setOnLoadCompleteListener
                loaded += soundID
                if (pending.remove(soundID)) pool.play(soundID, 1f, 1f, 1, 0, 1f)
            }
            AppServices.current().requiredSoundResIDs().forEach { load(it) }
        }

        private fun load(resID: Int): Int = soundIDs.getOrPut(resID) { pool.load(context, resID, 1) }

        fun play(resID: Int) {
            if (!UserDataRepositoryImpl.shared.isSoundOn) return
            val soundID = load(resID)
            if (soundID in loaded) pool.play(soundID, 1f, 1f, 1, 0, 1f) else pending += soundID
        }
    }

    companion object {
        private val gr = GR()

        @JvmStatic
        fun i(): GR = gr
    }
}
