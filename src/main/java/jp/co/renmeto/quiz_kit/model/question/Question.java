/*
 * Holds one immutable question record plus a mutable link to its category. The bookmark flag is
 * not kept in the object: it goes to the shared user-data repository. The category link is null
 * until a QuizCategory is built with this question, since that constructor sets the link on each
 * of its questions. Bookmark reads and writes hit preferences on every call, so two Question
 * objects with the same id share one bookmark.
 */
package jp.co.renmeto.quiz_kit.model.question;

import androidx.annotation.Nullable;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl;
import jp.co.renmeto.quiz_kit.model.study.QuizCategory;
import kotlin.ranges.IntRange;

/** One question of the shipped data: its text, choices, answer, sounds and images. */
public class Question {
    private final String id;
    private final String description;
    private final List<String> choices;
    private final String answer;
    private final String explanation;
    /**
     * Any of the sound and image paths may be null; only soundPath and answerSoundPath feed the
     * has-sound checks below.
     */
    @Nullable private final String soundPath;
    @Nullable private final String answerSoundPath;
    @Nullable private final String extraSoundPath;
    @Nullable private final String imagePath;
    @Nullable private final String answerImagePath;
    @Nullable private final String hintImagePath;
    private final QuestionType questionType;
    @Nullable private final IntRange wordCountRange;
    /**
     * Neither final nor a constructor argument: it is set after construction, so getQuizCategory
     * returns null until then.
     */
    private QuizCategory quizCategory;

    /**
     * Keeps the choices list as given, without copying it, so the caller must not change it
     * afterwards.
     */
    public Question(String id, String description, List<String> choices, String answer, String explanation,
                    @Nullable String soundPath, @Nullable String answerSoundPath, @Nullable String extraSoundPath,
                    @Nullable String imagePath, @Nullable String answerImagePath, @Nullable String hintImagePath,
                    QuestionType questionType, @Nullable IntRange wordCountRange) {
        this.id = id;
        this.description = description;
        this.choices = choices;
        this.answer = answer;
        this.explanation = explanation;
        this.soundPath = soundPath;
        this.answerSoundPath = answerSoundPath;
        this.extraSoundPath = extraSoundPath;
        this.imagePath = imagePath;
        this.answerImagePath = answerImagePath;
        this.hintImagePath = hintImagePath;
        this.questionType = questionType;
        this.wordCountRange = wordCountRange;
    }

    public String getId() { return id; }

    public String getDescription() { return description; }

    public List<String> getChoices() { return choices; }

    public String getAnswer() { return answer; }

    public String getExplanation() { return explanation; }

    @Nullable public String getSoundPath() { return soundPath; }

    @Nullable public String getAnswerSoundPath() { return answerSoundPath; }

    @Nullable public String getExtraSoundPath() { return extraSoundPath; }

    @Nullable public String getImagePath() { return imagePath; }

    @Nullable public String getAnswerImagePath() { return answerImagePath; }

    @Nullable public String getHintImagePath() { return hintImagePath; }

    public QuestionType getQuestionType() { return questionType; }

    @Nullable public IntRange getWordCountRange() { return wordCountRange; }

    /**
     * Null and empty paths both count as no sound, so the data may leave the field blank either
     * way.
     */
    public boolean getHasSound() { return soundPath != null && !soundPath.isEmpty(); }

    public boolean getHasAnswerSound() { return answerSoundPath != null && !answerSoundPath.isEmpty(); }

    /** A sound to play on the result: the question's own, or else its answer's. */
    public boolean getHasQuestionResultSound() { return getHasSound() || getHasAnswerSound(); }

    public QuizCategory getQuizCategory() { return quizCategory; }

    public void setQuizCategory(QuizCategory quizCategory) { this.quizCategory = quizCategory; }

    public boolean isBookmarked() { return UserDataRepositoryImpl.Companion.getShared().isBookmarked(id); }

    /**
     * Adding an id that is already bookmarked, or removing one that is not, leaves the stored set
     * as it was, because the repository rebuilds it as a set.
     */
    public void setBookmarked(boolean bookmarked) { UserDataRepositoryImpl.Companion.getShared().setBookmarked(id, bookmarked); }
}
