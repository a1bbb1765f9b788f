/*
 * Aggregates a subject's quiz categories. Counts are summed over them, and the bookmarks and the
 * test quiz are built fresh on each call from the categories' current questions. Cleared counts
 * depend on stored high scores through each category, so they are read anew every time.
 */
package jp.co.renmeto.quiz_kit.model.study;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizApplication;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.challenge.quiz.TestQuiz;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.question.QuestionType;

/** A subject: a list of quiz categories. */
public class Subject extends StudyObject {
    private final List<QuizCategory> quizCategories;

    public Subject(String id, String name, List<QuizCategory> quizCategories) {
        super(id, name, null);
        this.quizCategories = quizCategories;
    }

    public List<QuizCategory> getQuizCategories() { return quizCategories; }

    public List<QuizCategory> getGalleryQuizCategories() { return Collections.emptyList(); }

    public boolean isDaimon() { return false; }

    /** The subject's bookmarked questions. */
    public Bookmarks getBookmarks() {
        return new Bookmarks(this, QuizApplication.getInstance().getString(R.string.qk_feature_bookmarks));
    }

    /** A test over all the choice questions of the subject; writing questions need their own screen. */
    public TestQuiz getTestQuiz() {
        // Only CHOICE questions are collected, so WRITING and WORD questions are left out;
        // category order is kept.
        List<Question> questions = new ArrayList<>();
        for (QuizCategory category : quizCategories) {
            for (Question question : category.getQuestions()) if (question.getQuestionType() == QuestionType.CHOICE) questions.add(question);
        }
        // Uses the first category's special-quiz builder, so the subject needs at least one
        // category.
        return new TestQuiz(getId() + "_test", QuizApplication.getInstance().getString(R.string.qk_feature_test_quiz), "",
                quizCategories.get(0).getQuizzes().getSpecialQuiz().getBuilder(), questions);
    }

    @Override
    public int getQuestionsCount() {
        int count = 0;
        // For example, categories of 30 and 20 questions give 50.
        for (QuizCategory category : quizCategories) count += category.getQuestionsCount();
        return count;
    }

    @Override
    public int getClearedQuestionsCount() {
        int count = 0;
        // Adds the questions of each category's fully cleared quizzes, so a quiz with a partial
        // score adds nothing.
        for (QuizCategory category : quizCategories) count += category.getClearedQuestionsCount();
        return count;
    }
}
