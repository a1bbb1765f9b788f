package jp.co.renmeto.quiz_kit.model.challenge.common;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.question.UserAnswer;
import jp.co.renmeto.quiz_kit.model.study.QuizCategory;

/**
 * A run through a list of questions: the current question, the answers given so far and, once the
 * last one is answered, the result.
 */
public class Challenge {
    private final List<Question> questions;
    private final String builderName;
    private final List<UserAnswer> userAnswers = new ArrayList<>();
    private int currentQuestionIndex = 0;
    private long startTimeMillis;
    @Nullable private Result result;

    public Challenge(List<Question> questions, String builderName) {
        this.questions = questions;
        this.builderName = builderName;
    }

    public List<Question> getQuestions() { return questions; }

    /** The name of the challenge builder that shows these questions, e.g. "MC". */
    public String getBuilderName() { return builderName; }

    public Question getCurrentQuestion() { return questions.get(currentQuestionIndex); }

    public int getCurrentQuestionIndex() { return currentQuestionIndex; }

    public List<UserAnswer> getUserAnswers() { return userAnswers; }

    public QuizCategory getQuizCategory() { return questions.get(0).getQuizCategory(); }

    public void start() { startTimeMillis = SystemClock.elapsedRealtime(); }

    /** Records the answer to the current question; the last one finishes the challenge. */
    public void addUserAnswer(UserAnswer userAnswer) {
        userAnswers.add(userAnswer);
        if (!hasNextQuestion()) finish();
    }

    public boolean hasNextQuestion() { return currentQuestionIndex + 1 < questions.size(); }

    public void nextQuestion() { currentQuestionIndex++; }

    public boolean isFinished() { return result != null; }

    /** Number of answers judged right. */
    public int getScore() {
        int score = 0;
        for (UserAnswer answer : userAnswers) if (answer.getAnswerKind() == AnswerKind.MARU) score++;
        return score;
    }

    /** Null until the last question is answered. */
    @Nullable public Result getResult() { return result; }

    private void finish() {
        result = new Result(getScore(), questions.size(), SystemClock.elapsedRealtime() - startTimeMillis);
        onFinish(result);
    }

    protected void onFinish(Result result) {}

    /** The outcome of a finished challenge; level runs from 0 (none right) to 5 (all right). */
    public static class Result {
        private final int score;
        private final int fullMarks;
        private final long timeMillis;

        public Result(int score, int fullMarks, long timeMillis) {
            this.score = score;
            this.fullMarks = fullMarks;
            this.timeMillis = timeMillis;
        }

        public int getScore() { return score; }

        public int getFullMarks() { return fullMarks; }

        public long getTimeMillis() { return timeMillis; }

        public boolean isFullMarks() { return score == fullMarks; }

        public int getLevel() { return fullMarks == 0 ? 0 : score * 5 / fullMarks; }
    }
}
