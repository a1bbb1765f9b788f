package jp.co.renmeto.quiz_kit.model.study;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.AppServices;
import jp.co.renmeto.quiz_kit.QuizApplication;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.award_certificate.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.challenge.survival.QuizCategorySurvival;
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl;
import jp.co.renmeto.quiz_kit.view.study.builder.StudyContentManager;

import jp.co.renmeto.quiz_kit.model.feature.QuizCategoryGallery;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.question.QuestionType;

/** One quiz category (a challenge list): its questions split into quizzes, with progress read from user data. */
public class QuizCategory extends StudyObject {
    private final String description;
    private final List<Question> questions;
    private final Quizzes quizzes;
    private final List<StudyContentManager> studyContentManagers;

    public QuizCategory(String id, String name, String description, String builder, List<Question> questions, int quizSize,
                        List<StudyContentManager> studyContentManagers) {
        super(id, name, null);
        this.studyContentManagers = studyContentManagers;
        this.description = description;
        this.questions = questions;
        for (Question question : questions) question.setQuizCategory(this);
        this.quizzes = new Quizzes(Quizzes.chunk(id, name, builder, questions, quizSize),
                new Quiz(id + "_special", name, description, builder, new ArrayList<>(questions), true));
    }

    public String getDescription() { return description; }

    public List<Question> getQuestions() { return questions; }

    public Quizzes getQuizzes() { return quizzes; }

    /** The kanji-writing gallery of this category. */
    public QuizCategoryGallery getGallery() { return new QuizCategoryGallery(this); }

    @Override
    public int getQuestionsCount() { return questions.size(); }

    /** Questions of the quizzes cleared with full marks. */
    @Override
    public int getClearedQuestionsCount() {
        int count = 0;
        for (Quiz quiz : quizzes.getLoadedQuizzes()) if (quiz.isCleared()) count += quiz.getMantenCount();
        return count;
    }

    public int getRemainingQuestionsCount() { return getQuestionsCount() - getClearedQuestionsCount(); }

    public boolean isAllCleared() { return getClearedQuestionsCount() == getQuestionsCount(); }

    /** Whether the award gauge is full: every question cleared. */
    public boolean isMax() { return getClearedQuestionsCount() >= getQuestionsCount(); }

    /** The category's bookmarked questions. */
    public Bookmarks getBookmarks() {
        return new Bookmarks(getId() + "_bookmarks", QuizApplication.getInstance().getString(R.string.qk_feature_bookmarks),
                Collections.singletonList(this));
    }

    public boolean getHasBookmarked() { return getBookmarks().getQuestionsCount() > 0; }

    /** The best game-mode score of the category, 0 before any game. */
    public int getHighScore() {
        QuizCategorySurvival record = UserDataRepositoryImpl.Companion.getShared().loadRankingData(getId());
        return record == null ? 0 : record.getBestScore();
    }

    /** The time limit of this category's challenges in seconds, 0 when they are not timed (this app's are not). */
    public int getChallengeTime() { return 0; }

    public boolean isDaimon() { return quizzes.getSpecialQuiz().getBuilder().startsWith("Daimon"); }

    /** How this category's questions are answered: that of its questions. */
    public QuestionType getQuestionType() { return questions.isEmpty() ? QuestionType.CHOICE : questions.get(0).getQuestionType(); }

    /** Whether the challenge list offers this category's bookmarks. */
    public boolean isBookmarksEnabled() { return true; }

    /** Whether the challenge list offers this category's test quiz and game mode: not for writing questions, which have their own screen. */
    public boolean isSpecialQuizEnabled() { return getQuestionType() != QuestionType.WRITING; }

    /** The award certificate of this category, as the app type makes it. */
    public AwardCertificate getAwardCertifiacate() {
        return AppServices.AppContainer.Companion.get().getAppType().makeQuizCategoryAwardCertificate(this);
    }

    /** The study contents shown beside the quizzes: the category's optional "htmlMenus" in the data. */
    public List<StudyContentManager> getStudyContentManagers() { return studyContentManagers; }
}
