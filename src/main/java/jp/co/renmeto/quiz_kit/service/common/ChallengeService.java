package jp.co.renmeto.quiz_kit.service.common;

import androidx.annotation.Nullable;

import java.util.List;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge;
import jp.co.renmeto.quiz_kit.model.challenge.quiz.QuizChallenge;
import jp.co.renmeto.quiz_kit.model.question.UserAnswer;
import jp.co.renmeto.quiz_kit.model.study.Quiz;

/** The running challenge of a question screen: records answers and says what the result offers. */
public class ChallengeService {
    private final Challenge challenge;

    public ChallengeService(Challenge challenge) {
        this.challenge = challenge;
    }

    public Challenge getChallenge() { return challenge; }

    public void answer(UserAnswer userAnswer) { challenge.addUserAnswer(userAnswer); }

    public int getChallengeResultTitleResID() { return R.string.qk_challenge_result_title; }

    public boolean hasGotoTopButton() { return true; }

    public boolean hasRetryButton() { return true; }

    public boolean hasNextButton() { return getNextQuiz() != null; }

    /** The quiz after this one in its category, null for the last one and for other challenges. */
    @Nullable
    public Quiz getNextQuiz() {
        if (!(challenge instanceof QuizChallenge)) return null;
        List<Quiz> quizzes = challenge.getQuizCategory().getQuizzes().getLoadedQuizzes();
        int index = quizzes.indexOf(((QuizChallenge) challenge).getQuiz());
        return index >= 0 && index + 1 < quizzes.size() ? quizzes.get(index + 1) : null;
    }
}
