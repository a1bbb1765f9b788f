package jp.co.renmeto.quiz_kit.model.study;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl;
import jp.co.renmeto.quiz_kit.model.question.Question;

/** A run of questions played as one challenge; `builder` names the challenge builder that shows them. */
public class Quiz {
    private final String id;
    private final String name;
    private final String description;
    private final String builder;
    private final List<Question> questions;
    private final boolean quizRecordable;

    public Quiz(String id, String name, String description, String builder, List<Question> questions, boolean quizRecordable) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.builder = builder;
        this.questions = questions;
        this.quizRecordable = quizRecordable;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    /** The name as menus show it. */
    public String getModifiedName() { return name; }

    /** A quiz has no image of its own. */
    @androidx.annotation.Nullable public Integer getImageResIDOrNull() { return null; }

    public int getImageResID() { return 0; }

    public String getDescription() { return description; }

    public String getBuilder() { return builder; }

    public List<Question> getQuestions() { return questions; }

    /** Whether results of this quiz are stored (bookmark quizzes are not). */
    public boolean getQuizRecordable() { return quizRecordable; }

    /** Full marks of this quiz: one point a question. */
    public int getMantenCount() { return questions.size(); }

    /** The best score stored for this quiz, -1 when never played. */
    public int getHighScore() { return UserDataRepositoryImpl.Companion.getShared().highScore(id); }

    public boolean isCleared() { return getHighScore() >= getMantenCount(); }

    /** The best time stored for this quiz as "m:ss", empty when none. */
    public String getRecordTimeString() {
        long millis = UserDataRepositoryImpl.Companion.getShared().recordTime(id);
        if (millis < 0) return "";
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
