package jp.co.renmeto.quiz_kit.view.study.builder;

import android.app.Activity;

import jp.co.renmeto.quiz_kit.model.study.QuizCategory;

/** A study content of a quiz category (a reading page beside its quizzes): its cell and how it opens. */
public interface StudyContentManager {
    int getImageResId();

    String getName();

    void openStudyContent(QuizCategory category, Activity activity);
}
