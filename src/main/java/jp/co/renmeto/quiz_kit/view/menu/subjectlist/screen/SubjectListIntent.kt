package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.study.Subject

/** Where the subject list's view model sends the user; [SubjectListRouter] goes there. */
sealed class SubjectListIntent {
    /** The companion app's store page. */
    data object OpenStore : SubjectListIntent()

    /** The options menu, with the course choice as an extra item when given. */
    data class ShowCourseDialog(val courseDialogSubtitle: Pair<String, () -> Unit>?) : SubjectListIntent()

    /** Leaves the list, back to where it was opened from. */
    data object RequireLogin : SubjectListIntent()

    data object OpenSettings : SubjectListIntent()

    data object OpenHelp : SubjectListIntent()

    data class OpenSubject(val subject: Subject) : SubjectListIntent()

    data object OpenQuestionSound : SubjectListIntent()

    /** The kanji dictionary at grade [trackerName]; [affiliateHandler] runs when it is not installed. */
    data class OpenGradeDialog(val trackerName: Int?, val affiliateHandler: () -> Unit) : SubjectListIntent()

    data class OpenGallery(val category: QuizCategory) : SubjectListIntent()

    data class OpenHtmlMenu(val content: HTMLMenuContent) : SubjectListIntent()

    data class ShowPromotion(val product: BillingProductType) : SubjectListIntent()
}
