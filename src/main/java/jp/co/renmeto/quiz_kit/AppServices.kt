package jp.co.renmeto.quiz_kit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.html.StyleSheet
import appstore.AppStoreLauncher
import jp.co.renmeto.quiz_kit.ad.AdManager
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardModel
import jp.co.renmeto.quiz_kit.model.award_certificate.AwardCertificate
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.style.Style
import jp.co.renmeto.quiz_kit.service.common.AccessAnalysisTracker
import jp.co.renmeto.quiz_kit.service.common.AppType
import jp.co.renmeto.quiz_kit.service.common.EnglishWordAppType

/**
 * The app's service locator: one [AppContainer] built when the application starts, and accessors
 * handing out its parts under the names their callers use.
 */
object AppServices {

    /** What the app is made of: its content model and its style. */
    class AppContainer(private val model: Model, private val styleType: StyleType) {
        fun model(): Model = model

        fun styleType(): StyleType = styleType

        /** The flash cards of the model, their sort state read from user data on first use. */
        val ankicardModel: AnkicardModel by lazy { AnkicardModel(QuizApplication.instance, model, UserDataRepositoryImpl.shared) }

        /** This app's variation points: its screens, builders and settings. */
        val appType: AppType = EnglishWordAppType()

        /** Whether question texts are set in a serif face (R.bool.qk_challenge_text_typeface_is_serif). */
        val isChallengeTextTypeFaceIsSerif: Boolean
            get() = QuizApplication.instance.resources.getBoolean(R.bool.qk_challenge_text_typeface_is_serif)

        /** The certificate of the whole app, the gear menu's. */
        val awardCertificate: AwardCertificate get() = appType.makeModelAwardCertificate()

        /** "[appName] ver. X.Y" from the installed package's version name. */
        fun getHumanReadbleVersionName(context: Context, appName: String): String =
            "$appName ver.${context.packageManager.getPackageInfo(context.packageName, 0).versionName}"

        /** Opens the developer's page of the store, listing its other apps. */
        fun openMoreApplications(activity: Activity) {
            AppStoreLauncher.launch(activity, Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.qk_more_apps_url))))
        }

        companion object {
            fun get(): AppContainer = container

            fun config(): AppContainer = container
        }
    }

    lateinit var container: AppContainer
        private set

    fun start(context: Context) {
        container = AppContainer(Model.load(context), StyleType.SHOOTER)
    }

    fun container(): AppContainer = container

    fun appConfig(): AppContainer = container

    fun applicationInformation(): AppContainer = container

    fun model(): Model = container.model()

    fun appModel(): Model = container.model()

    fun styleType(): StyleType = container.styleType()

    /** The style's layouts, renderers and placement rules. */
    fun current(): Style = container.styleType().style

    fun layoutSettings(): Style = current()

    /** The style sheet of the app's HTML pages. */
    fun styleSheet(): StyleSheet = StyleSheet(QuizApplication.instance)

    fun ankicardModel(): AnkicardModel = container.ankicardModel

    /** The flash cards' sort state, the one the settings reset. */
    fun flashcardSortState(): AnkicardModel = container.ankicardModel

    private val accessAnalysisTracker = AccessAnalysisTracker()

    fun accessAnalysisTracker(): AccessAnalysisTracker = accessAnalysisTracker

    fun tracker(): AccessAnalysisTracker = accessAnalysisTracker

    /** Where the app-wide award certificate comes from. */
    fun certificateSource(): AppContainer = container

    /**
     * The trademark notice: the title and text string ids of R.array.qk_trademark_resources, or
     * none when the app has no notice.
     */
    fun trademarkResources(context: Context): List<Int> {
        val array = context.resources.obtainTypedArray(R.array.qk_trademark_resources)
        return try {
            (0 until array.length()).map { array.getResourceId(it, 0) }
        } finally {
            array.recycle()
        }
    }

    private val adManager = AdManager()

    /** The app's ad spots. */
    fun adManager(): AdManager = adManager

    fun adSettings(): AdManager = adManager
}
