/*
 * Input-side challenge button that belongs to a ChallengeOwner, is linked to an OutputButton, and
 * carries a data sound path.
 */
package jp.co.renmeto.quiz_kit.view.challenge.button;

import jp.co.renmeto.quiz_kit.R;

public interface InputButton extends ChallengeButton {
    ChallengeOwner getOwner();
    void setOutputButton(OutputButton outputButton);
    void setDataSoundPath(String path);

    default int getInputSoundResourceID() {
        return R.raw.qk_challenge_user_io_button_input;
    }
}
