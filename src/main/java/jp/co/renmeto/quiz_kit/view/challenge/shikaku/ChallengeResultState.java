package jp.co.renmeto.quiz_kit.view.challenge.shikaku;

/** What a result page adds to its HTML head; nothing by default. */
public class ChallengeResultState {
    public ChallengeResultState() {
    }

    public String getHeaderHtml() {
        return "";
    }
}
