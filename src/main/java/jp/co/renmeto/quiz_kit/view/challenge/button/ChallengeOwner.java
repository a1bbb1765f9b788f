package jp.co.renmeto.quiz_kit.view.challenge.button;

/** What a shooter button reports its taps to: the view that owns it. */
public interface ChallengeOwner {
    void onButtonTapped(ChallengeButton button);
}
