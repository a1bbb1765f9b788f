package jp.co.renmeto.quiz_kit.model.feature

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.model.study.QuizCategory

/**
 * The kanji-writing gallery: whether the app has it, and the course-wide gallery category, which
 * replaces the galleries of single categories when set.
 */
object GalleryFeature {
    val enabled: Boolean
        get() = QuizApplication.instance.resources.getBoolean(R.bool.qk_feature_gallery_enabled)

    /** This app's data has no course-wide gallery category. */
    val studySubjectGroupGalleryQuizCategory: QuizCategory? = null
}

/** The gallery of one quiz category: shown when the app has galleries. */
class QuizCategoryGallery(val quizCategory: QuizCategory) {
    val enabled: Boolean
        get() = GalleryFeature.enabled
}
