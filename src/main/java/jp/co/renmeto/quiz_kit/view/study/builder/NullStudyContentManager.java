package jp.co.renmeto.quiz_kit.view.study.builder;

import android.app.Activity;

import jp.co.renmeto.quiz_kit.model.study.QuizCategory;

/** A place in a category's study contents that holds none: the lists show no cell for it. */
public class NullStudyContentManager implements StudyContentManager {
    @Override
    public int getImageResId() { return 0; }

    @Override
    public String getName() { return ""; }

    @Override
    public void openStudyContent(QuizCategory category, Activity activity) { }
}
