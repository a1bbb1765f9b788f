/*
 * Gathers the bookmarked questions of a fixed list of quiz categories each time they are asked
 * for, so counts and quizzes follow bookmark changes at once. Questions come in category order,
 * then question order. createQuiz wraps the current list in a Quiz whose results are not recorded.
 */
package jp.co.renmeto.quiz_kit.model.study;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl;
import jp.co.renmeto.quiz_kit.model.question.Question;

/** The bookmarked questions of a subject (or of one quiz category), played as one quiz whose results are not stored. */
public class Bookmarks extends StudyObject {
    private final List<QuizCategory> categories;

    public Bookmarks(Subject subject, String name) {
        // The id gets a "_bookmarks" suffix: subject "math" gives "math_bookmarks", the same
        // pattern QuizCategory uses for its own bookmarks.
        this(subject.getId() + "_bookmarks", name, subject.getQuizCategories());
    }

    public Bookmarks(String id, String name, List<QuizCategory> categories) {
        super(id, name, null);
        this.categories = categories;
    }

    public List<Question> getQuestions() {
        Set<String> ids = UserDataRepositoryImpl.Companion.getShared().getBookmarkedIds();
        List<Question> questions = new ArrayList<>();
        for (QuizCategory category : categories) {
            for (Question question : category.getQuestions()) if (ids.contains(question.getId())) questions.add(question);
        }
        return questions;
    }

    public Quiz createQuiz(Context context) {
        // Borrows the first category's special-quiz builder, so an empty category list throws
        // IndexOutOfBoundsException here. The false flag keeps the results out of the high-score
        // store.
        return new Quiz(getId(), getName(), "", categories.get(0).getQuizzes().getSpecialQuiz().getBuilder(),
                getQuestions(), false);
    }

    /** Bookmarks the question or takes its bookmark off; kept in user data. */
    public void setIsBookmarked(Question question, boolean isBookmarked) { question.setBookmarked(isBookmarked); }

    public void toggleIsBookmarked(Question question) { setIsBookmarked(question, !question.isBookmarked()); }

    @Override
    public int getQuestionsCount() { return getQuestions().size(); }

    @Override
    public int getClearedQuestionsCount() { return 0; }
}
