package jp.co.renmeto.quiz_kit.model.challenge.quiz;

import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge;
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl;
import jp.co.renmeto.quiz_kit.model.study.Quiz;

/** A challenge of one quiz's questions; its result is stored for the quiz when it ends. */
public class QuizChallenge extends Challenge {
    private final Quiz quiz;

    public QuizChallenge(Quiz quiz) {
        super(quiz.getQuestions(), quiz.getBuilder());
        this.quiz = quiz;
    }

    public Quiz getQuiz() { return quiz; }

    @Override
    protected void onFinish(Result result) {
        if (quiz.getQuizRecordable()) {
            UserDataRepositoryImpl.Companion.getShared().saveQuizResult(quiz.getId(), result.getScore(), result.isFullMarks(), result.getTimeMillis());
        }
    }
}
