/*
 * Carries out each SubjectListIntent from the activity it holds, by starting an activity, showing
 * a dialog fragment, opening a URL or deep link, or finishing the activity. setListener has one
 * branch for every intent subclass, and OpenSettings and OpenQuestionSound share a branch, so a
 * new intent needs a branch there. isEmpty reads the activity, not any list data.
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import appstore.AppStoreLauncher
import cb.SubjectIntentReader
import intentextra.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import jp.co.renmeto.quiz_kit.view.common.activity.GearMenuHost
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.view.kanjikaki.GalleryKanjiKakiQuestionsActivity
import jp.co.renmeto.quiz_kit.view.menu.categorylist.activity.DrillStudySubjectActivity
import jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog.BillingProductDialogFragment
import unnamed.GearMenuFragment

/** Goes where the subject list's view model sends the user, from [activity]. */
class SubjectListRouter(
    private val activity: FragmentActivity,
    private val deepLinkUseCase: DeepLinkUseCase = DeepLinkUseCaseImpl.shared,
) : SubjectListScreen {

    /** The list is the app's first screen when its activity hosts the gear menu. */
    override fun isEmpty(): Boolean = (activity as? GearMenuHost)?.isGearMenuEnabled() == true

    /**
     * Acts at once on the calling thread. Nothing here reports back to the view model.
     */
    override fun setListener(listener: SubjectListIntent) {
        // OpenStore does nothing when appInStoreType is null. ShowCourseDialog sets the pending
        // item before show, under the tag gearMenuDialog. For OpenGradeDialog, the deep-link
        // intent starts only if some activity resolves it; otherwise takeIf yields null and
        // affiliateHandler runs instead. Once started, startActivity's Unit result keeps the elvis
        // from firing.
        when (listener) {
            is SubjectListIntent.OpenStore -> deepLinkUseCase.appInStoreType?.let { AppStoreLauncher.download(activity, it.bundleId) }
            is SubjectListIntent.ShowCourseDialog -> GearMenuFragment().apply { setPendingItem(listener.courseDialogSubtitle) }
                .show(activity.supportFragmentManager, "gearMenuDialog")
            is SubjectListIntent.RequireLogin -> activity.finish()
            is SubjectListIntent.OpenSettings, is SubjectListIntent.OpenQuestionSound -> SettingsActivity.start(activity)
            is SubjectListIntent.OpenHelp -> AppStoreLauncher.openUrl(activity, ResourceGatewayImpl.shared.appUrl, true, true)
            is SubjectListIntent.OpenSubject -> activity.startActivity(Intent(activity, DrillStudySubjectActivity::class.java)
                .putExtra(SubjectIntentReader.EXTRA_SUBJECT_ID, listener.subject.id))
            is SubjectListIntent.OpenGradeDialog -> deepLinkUseCase.deepLinkKanjiKensaku(listener.trackerName)
                .takeIf { it.resolveActivity(activity.packageManager) != null }
                ?.let { activity.startActivity(it) } ?: listener.affiliateHandler()
            is SubjectListIntent.OpenGallery -> activity.startActivity(
                CategoryIntentExtras.putCategory(Intent(activity, GalleryKanjiKakiQuestionsActivity::class.java), listener.category))
            is SubjectListIntent.OpenHtmlMenu -> listener.content.open(activity)
            is SubjectListIntent.ShowPromotion -> BillingProductDialogFragment(listener.product, activity)
                .show(activity.supportFragmentManager, "billingProductDialog")
        }
    }
}
