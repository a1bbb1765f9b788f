package jp.co.renmeto.quiz_kit.view.challenge.shooter

import android.content.Context
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.util.MediaResources
import jp.co.renmeto.quiz_kit.view.challenge.button.ChallengeOwner
import jp.co.renmeto.quiz_kit.view.challenge.button.InputButton
import jp.co.renmeto.quiz_kit.view.challenge.button.OutputButton

/** A button carrying one piece of the answer; a tap sends it to the first empty output button. */
class ShooterInputButton(context: Context, private val owner: ChallengeOwner, title: String) :
    ShooterChallengeButton(context), InputButton {

    private var outputButton: OutputButton? = null
    private var dataSoundPath: String? = null

    init {
        text = title
        setOnClickListener {
            val uri = MediaResources.resolveSoundPath(context, dataSoundPath)
            if (uri != null) GR.i().play(context, uri) else GR.i().oggSoundPlayer.play(getInputSoundResourceID())
            owner.onButtonTapped(this)
        }
    }

    override fun getOwner(): ChallengeOwner = owner

    /** The output button this one fills, null while it is free. */
    fun outputButton(): OutputButton? = outputButton

    override fun setOutputButton(outputButton: OutputButton?) {
        this.outputButton = outputButton
        isEnabled = outputButton == null
    }

    override fun setDataSoundPath(path: String?) {
        dataSoundPath = path
    }
}
