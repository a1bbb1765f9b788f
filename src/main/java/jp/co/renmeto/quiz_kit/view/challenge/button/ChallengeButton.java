/*
 * Contract for a challenge button: its title, visibility, enabled state, screen rectangle with
 * layout, and an offset chosen by cell index and state. It also has an overridable cancel sound.
 */
package jp.co.renmeto.quiz_kit.view.challenge.button;

import android.graphics.Rect;

import jp.co.renmeto.quiz_kit.R;

public interface ChallengeButton {
    String getButtonTitle();

    void setButtonTitle(String buttonTitle);

    int getVisibility();

    void setVisibility(int visibility);

    void setEnabled(boolean isEnabled);

    Rect getRect();

    void setRectAndLayout(Rect rect);

    int getOffset(int cellIndex, int state);

    /**
     * By default the cancel sound uses the same raw resource as InputButton's default input sound.
     */
    default int getCancelSoundResourceID() {
        return R.raw.qk_challenge_user_io_button_input;
    }

}
