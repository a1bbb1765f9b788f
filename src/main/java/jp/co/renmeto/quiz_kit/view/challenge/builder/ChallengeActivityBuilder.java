package jp.co.renmeto.quiz_kit.view.challenge.builder;

import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator;
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity;

/**
 * Base of the challenge builders. A builder is chosen by name: [forName] turns "ShooterMC" into this
 * package's ShooterMCQuestionChallengeActivityBuilder; a name without such a class gets the default.
 */
public abstract class ChallengeActivityBuilder implements ChallengeActivityBuilderInterface {

    public static ChallengeActivityBuilder forName(String name) {
        String className = ChallengeActivityBuilder.class.getPackage().getName() + "." + name + "QuestionChallengeActivityBuilder";
        try {
            return (ChallengeActivityBuilder) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return new DefaultChallengeActivityBuilder();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + className, e);
        }
    }

    protected abstract QuestionResultContentGenerator buildQuestionResultContentGenerator(QuestionActivity questionActivity);

    /** What the result screen takes from this builder. */
    public QuestionActivity.ResultServices buildResultServices(QuestionActivity questionActivity) {
        return new QuestionActivity.ResultServices(buildQuestionResultContentGenerator(questionActivity), buildQuestionCellViewRenderer(questionActivity));
    }
}
