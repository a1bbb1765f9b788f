/*
 * Holds a category's numbered quizzes and its special quiz over all its questions; chunk builds
 * the numbered quizzes by slicing the question list.
 */
package jp.co.renmeto.quiz_kit.model.study;

import java.util.ArrayList;
import java.util.List;

/** The quizzes of a category: the numbered ones and the special quiz made of all their questions. */
public class Quizzes {
    private final List<Quiz> loadedQuizzes;
    private final Quiz specialQuiz;

    public Quizzes(List<Quiz> loadedQuizzes, Quiz specialQuiz) {
        this.loadedQuizzes = loadedQuizzes;
        this.specialQuiz = specialQuiz;
    }

    public List<Quiz> getLoadedQuizzes() { return loadedQuizzes; }

    public Quiz getSpecialQuiz() { return specialQuiz; }

    static List<Quiz> chunk(String id, String name, String builder, List<jp.co.renmeto.quiz_kit.model.question.Question> questions, int size) {
        List<Quiz> quizzes = new ArrayList<>();
        // Cuts the list into slices of size questions, numbered from 1. For example, 25 questions
        // with size 10 give id_1, id_2 and id_3 holding 10, 10 and 5. Each description is the
        // first question's text plus "〜". size must be above zero.
        for (int start = 0, n = 1; start < questions.size(); start += size, n++) {
            List<jp.co.renmeto.quiz_kit.model.question.Question> part = questions.subList(start, Math.min(questions.size(), start + size));
            quizzes.add(new Quiz(id + "_" + n, name + " " + n, part.get(0).getDescription() + "〜", builder, part, true));
        }
        return quizzes;
    }
}
