/*
 * Output-side challenge button that holds an InputButton. It reports whether input is present, and
 * it can be selected, reset, or have input disabled.
 */
package jp.co.renmeto.quiz_kit.view.challenge.button;

public interface OutputButton extends ChallengeButton {
    boolean hasInput();
    void setSelected(boolean selected);
    void reset();
    InputButton getInputButton();
    void setInputButton(InputButton inputButton);
    void setInputEnabled(boolean isEnabled);
}
