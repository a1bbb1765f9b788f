package jp.co.renmeto.quiz_kit.model.feature

import android.app.Activity
import appstore.AppStoreLauncher
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.view.study.builder.StudyContentManager

/** A study-content page of a course, subject or quiz category: its menu name and the page it opens. */
class HTMLMenuContent(private val title: String, val url: String) : StudyContentManager {
    override fun getName(): String = title

    override fun getImageResId(): Int = R.drawable.qk_challenge_list_html_study_content

    override fun openStudyContent(category: QuizCategory, activity: Activity) = open(activity)

    fun open(activity: Activity) {
        AppStoreLauncher.openUrl(activity, url, true, true)
    }
}
