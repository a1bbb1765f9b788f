/*
 * Turns each menu destination chosen on the category list into an action on the hosting context:
 * starting an activity or another app, showing a dialog, or finishing the screen. The app type and
 * deep-link use case default to shared app-wide instances. setCallback is the only entry point and
 * dispatches through an exhaustive when to private helpers. Each helper first casts the context to
 * the type it needs and does nothing if the cast fails. The gear-menu flag is read once, when the
 * router is built.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import navigation.QuizNavigator

import intentextra.CategoryIntentExtras

import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import jp.co.renmeto.quiz_kit.service.common.AppType
import jp.co.renmeto.quiz_kit.view.ankicard.AnkicardSortingActivity
import jp.co.renmeto.quiz_kit.view.common.activity.GearMenuHost
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.view.kanjikaki.GalleryKanjiKakiQuestionsActivity
import jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog.BillingProductDialogFragment

import appstore.AppStoreLauncher

class CategoryListRouter(
    private val context: Context,
    private val appType: AppType = AppServices.AppContainer.config().appType,
    private val deepLinkUseCase: DeepLinkUseCase = DeepLinkUseCaseImpl.shared
) : CategoryListScreen {

    /**
     * Fixed at construction and false for any context that is not a GearMenuHost, so later changes
     * to the host's setting are not picked up.
     */
    private val gearMenuEnabled: Boolean = (context as? GearMenuHost)?.isGearMenuEnabled() == true

    override fun setCallback(destination: MenuDestination) {
        when (destination) {
            is MenuDestination.Store -> openAppStore()
            is MenuDestination.Billing -> showBillingDialog(destination.product)
            is MenuDestination.ChallengeList -> openChallengeList(destination.category)
            is MenuDestination.Deeplink -> openKanjiKensaku(destination.grade, destination.failed)
            is MenuDestination.Gallery -> openKanjiKakiQuestions(destination.category)
            is MenuDestination.AnkiCard -> openAnkicardSorting()
            is MenuDestination.Bookmark -> openBookmarkQuiz(destination.subject)
            is MenuDestination.Test -> openTestQuiz(destination.subject)
            is MenuDestination.HTML -> openHtmlMenuContent(destination.content)
            is MenuDestination.Sound -> openSettings()
            is MenuDestination.Menu -> showGearMenu()
            is MenuDestination.Back -> finishActivity()
        }
    }

    /**
     * Returns the gear-menu flag, so this is true only when the host is a GearMenuHost with its
     * gear menu enabled.
     */
    override fun isEmpty(): Boolean {
        return gearMenuEnabled
    }

    private fun openTestQuiz(subject: Subject) {
        (context as? Activity)?.let { activity ->
            QuizNavigator.start(activity, subject.testQuiz)
        }
    }

    private fun openBookmarkQuiz(subject: Subject) {
        (context as? Activity)?.let { activity ->
            val quiz = subject.bookmarks.createQuiz(context)
            QuizNavigator.start(activity, quiz)
        }
    }

    private fun openAnkicardSorting() {
        (context as? Activity)?.let { activity ->
            val intent = Intent(activity, AnkicardSortingActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun openChallengeList(category: QuizCategory) {
        (context as? Activity)?.let { activity ->
            val intent = Intent(activity, appType.challengeListActivityClass())
            CategoryIntentExtras.putCategory(intent, category)
            activity.startActivity(intent)
        }
    }

    private fun showBillingDialog(type: BillingProductType) {
        (context as? FragmentActivity)?.let { fragmentActivity ->
            BillingProductDialogFragment(type, fragmentActivity).show(fragmentActivity.supportFragmentManager,
                "billingProductDialog")
        }
    }

    private fun openKanjiKakiQuestions(category: QuizCategory) {
        (context as? Activity)?.let { activity ->
            val intent = Intent(context, GalleryKanjiKakiQuestionsActivity::class.java)
            CategoryIntentExtras.putCategory(intent, category)
            activity.startActivity(intent)
        }
    }

    private fun finishActivity() {
        (context as? Activity)?.let { activity ->
            activity.finish()
        }
    }

    private fun showGearMenu() {
        (context as? GearMenuHost)?.let { activity ->
            val dialog = activity.createGearMenuDialog()
            dialog.show(activity.supportFragmentManager, "gearMenuDialog")
        }
    }

    private fun openSettings() {
        (context as? Activity)?.let { activity ->
            SettingsActivity.start(activity)
        }
    }

    private fun openAppStore() {
        // When the use case has no store target, the Store destination does nothing. Otherwise the
        // launcher receives the raw context, not an activity.
        deepLinkUseCase.appInStoreType?.let { appInStoreType ->
            AppStoreLauncher.download(context, appInStoreType.bundleId)
        }
    }

    private fun openHtmlMenuContent(content: HTMLMenuContent) {
        (context as? Activity)?.let { activity ->
            content.open(activity)
        }
    }

    // Opens the kanji dictionary app if installed, otherwise runs the fallback.
    private fun openKanjiKensaku(grade: Int?, onFailed: (() -> Unit)?) {
        val intent = deepLinkUseCase.deepLinkKanjiKensaku(grade)
        // resolveActivity returns null when no installed app handles the intent, and then onFailed
        // runs. With a null onFailed, nothing happens. For example, with the dictionary app
        // missing and a fallback given, only the fallback runs.
        intent.takeIf { it.resolveActivity(context.packageManager) != null }
            ?.let {
                context.startActivity(intent)
            } ?: onFailed?.invoke()
    }
}
