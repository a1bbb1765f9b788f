package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.R;

/** A reading typed with the shooter's buttons, one character each (the style's name for "KanjiYomi"). */
public class ButtonKanjiYomiQuestionChallengeActivityBuilder extends ShooterButtonQuestionChallengeActivityBuilder {
    @Override
    public int getChallengeDescriptionResID() {
        return R.string.qk_challenge_description_kanji_yomi;
    }
}
