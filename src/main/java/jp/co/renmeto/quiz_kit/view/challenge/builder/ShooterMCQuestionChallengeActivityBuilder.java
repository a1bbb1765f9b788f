package jp.co.renmeto.quiz_kit.view.challenge.builder;

/** Multiple-choice questions in the shooter look (the style's name for "MC"). */
public class ShooterMCQuestionChallengeActivityBuilder extends ShooterChallengeActivityBuilder {
}
