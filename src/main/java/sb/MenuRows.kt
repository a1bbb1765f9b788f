package sb

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appstore.AppStoreLauncher
import intentextra.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.ad.AdManager
import jp.co.renmeto.quiz_kit.model.challenge.quiz.TestQuiz
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.study.Bookmarks
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import navigation.QuizNavigator

/** A row of the View-based menu lists, which makes its own view. */
interface MenuRow {
    fun newView(activity: FragmentActivity, parent: ViewGroup): View
}

/** A text row on the style's cell background; [onTap] runs when it is tapped. */
internal fun textRow(activity: FragmentActivity, title: String, style: StylePropertyRepository, onTap: () -> Unit): View =
    TextView(activity).apply {
        text = title
        setTextColor(activity.getColor(style.listCellTextColor))
        style.specialCellBackground?.let { setBackgroundResource(it) }
        setOnClickListener { onTap() }
    }

/** A quiz category: its name and "cleared / total"; a tap opens its challenge list. */
class CategoryListItem(private val quizCategory: QuizCategory, private val style: StylePropertyRepository) :
    ChallengeListViewModel, MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, "${quizCategory.modifiedName}  ${quizCategory.clearedQuestionsCount} / ${quizCategory.questionsCount}", style) {
            val intent = Intent(activity, AppServices.AppContainer.config().appType.challengeListActivityClass())
            CategoryIntentExtras.putCategory(intent, quizCategory)
            activity.startActivity(intent)
        }
}

/** The subject's bookmarked questions, played as one quiz. */
class BookmarksCell(private val bookmarks: Bookmarks, private val style: StylePropertyRepository) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, bookmarks.modifiedName, style) { QuizNavigator.start(activity, bookmarks.createQuiz(activity)) }
}

/** The subject's test over all its questions. */
class TestQuizCell(private val testQuiz: TestQuiz, private val style: StylePropertyRepository) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, testQuiz.modifiedName, style) { QuizNavigator.start(activity, testQuiz) }
}

/** Asks for a rating of the app in the store. */
class RateAppItem(private val style: StylePropertyRepository) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, activity.getString(R.string.qk_rate_app), style) { AppStoreLauncher.download(activity, activity.packageName) }
}

/** The developer's other apps in the store. */
class MoreAppsCell(
    private val activity: FragmentActivity,
    private val style: StylePropertyRepository,
    private val pageName: String,
    private val screenNameParam: String,
) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, StringsRepositoryImpl.shared.moreAppsCellTitle, style) {
            AppServices.AppContainer.config().openMoreApplications(activity)
            AppServices.accessAnalysisTracker().trackEvent(activity, "more_apps", "at/$pageName/$screenNameParam")
        }
}

/** A study-content page. */
class StudyContentItem(private val content: HTMLMenuContent, private val style: StylePropertyRepository) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, content.name, style) { content.open(activity) }
}

/** A banner ad view shown as a row. */
open class BannerRow(private val view: View) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View = view
}

class MoreAppsBannerItem(activity: FragmentActivity, view: View, style: StylePropertyRepository) : BannerRow(view)

class ListBannerAdItem(activity: FragmentActivity, view: View, style: StylePropertyRepository) : BannerRow(view)

/** A native ad of [spot], drawn in [layoutResID]. */
class NativeAdItem(private val spot: AdManager.NativeAdSpot, private val layoutResID: Int) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        spot.createNativeAdView(activity, layoutResID).also { it.load(activity) }
}
