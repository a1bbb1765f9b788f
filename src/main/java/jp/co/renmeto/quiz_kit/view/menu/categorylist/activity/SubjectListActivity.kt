/*
 * Abstract base for an activity listing one subject's quiz categories, with the subject read from
 * the launching intent in setObjectsOnCreate. buildListItems assembles a mixed list in a fixed
 * order: optional gallery cells, a promotion or house-ad cells, a rate-app item, study cells,
 * bookmark and special-quiz cells, an optional header, one cell per category from the subclass,
 * menu cells, then late gallery cells and a list banner ad. Subclasses supply isDrillMode and the
 * category cell. Outside drill mode onCreate also picks the background image and may start two
 * layered animations, and onResume hides ads once the user is ad-free.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import aa.FeatureFlags
import aa.FeatureRegistry
import cb.SubjectIntentReader
import fb.GalleryCellItem
import ib.PromotionItem
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.feature.BookmarksFeature
import jp.co.renmeto.quiz_kit.model.feature.GalleryFeature
import jp.co.renmeto.quiz_kit.model.feature.MoreAppsFeature
import jp.co.renmeto.quiz_kit.model.feature.SpecialQuizFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import rb.BaseQuizActivity
import sb.BookmarksCell
import sb.ChallengeListViewModel
import sb.ListBannerAdItem
import sb.MoreAppsBannerItem
import sb.MoreAppsCell
import sb.RateAppItem
import sb.TestQuizCell

/**
 * 科目のクイズカテゴリの一覧
 */
abstract class SubjectListActivity : BaseQuizActivity() {

    /**
     * Assigned only in setObjectsOnCreate; being lateinit, reading it before that throws.
     */
    lateinit var subject: Subject
        private set
    override val pageName = "subjects"
    override val screenNameParam: String
        get() = subject.id
    /**
     * Computed once when the activity is constructed; true only when the app model holds exactly
     * one subject.
     */
    private val singleSubject = AppServices.appModel().subjects.size == 1
    override val isSingleSubject: Boolean
        get() = singleSubject

    override fun hasBanner(): Boolean = true
    /**
     * Read once at construction; it decides whether gallery cells go at the top of the list or
     * near its end.
     */
    private val deepLink = FeatureRegistry.shared.deepLink
    override fun buildListItems(): List<Any> = mutableListOf<Any>().apply {
        if (deepLink) addGalleryCells()
        val products = BillingUseCaseImpl.shared
        val subjectAd = products.onSaleProducts.firstOrNull()
        // At most one of these three branches applies. Example: two subjects, promotionScreen Top
        // and a product on sale, so the first fails on isSingleSubject and the second on the
        // screen type, and the house-ad branch is tried instead.
        if (isSingleSubject && products.promotionScreen == ScreenType.Top && subjectAd != null) {
            add(PromotionItem(subjectAd, subject, styleProperties))
        }
        else if (products.promotionScreen == ScreenType.CategoryList && subjectAd != null) {
            add(PromotionItem(subjectAd, subject, styleProperties))
        } else if (AppServices.adSettings().houseAdEnabled && AppServices.layoutSettings().canAddMoreAppsOnStudySubjectFor(subject, true)) {
            addMoreAppsCells()
        }
        if (isSingleSubject && FeatureRegistry.shared.isRateAppEnabled) {
            add(RateAppItem(styleProperties))
        }
        addStudyCells(subject)

        if (BookmarksFeature.enabled(this@SubjectListActivity) && BookmarksFeature.hasSubject(this@SubjectListActivity) && !subject.isDaimon) {
            add(BookmarksCell(subject.bookmarks, styleProperties))
        }

        if (SpecialQuizFeature.enabled(this@SubjectListActivity) && SpecialQuizFeature.hasSubject(this@SubjectListActivity) && !subject.isDaimon) {
            add(TestQuizCell(subject.testQuiz, styleProperties))
        }

        // A header from a subclass lands after the study, bookmark and special-quiz cells and just
        // before the category cells.
        createHeaderCell()?.run { add(this) }

        subject.quizCategories.forEach { add(createCategoryCell(it)) }
        addMenuCells(subject, AppServices.adSettings().menuCell2Native, AppServices.layoutSettings().drillMenuCellNativeAdQuizCategoryLayoutResID())

        if (!deepLink) addGalleryCells()
        if (AppServices.adSettings().houseAdEnabled && AppServices.layoutSettings().canAddMoreAppsOnStudySubjectFor(subject,false)) {
            addListBannerAd()
        }
    }

    open fun createHeaderCell(): ChallengeListViewModel? = null
    abstract val isDrillMode: Boolean
    abstract fun createCategoryCell(quizCategory: QuizCategory): ChallengeListViewModel
    override fun setObjectsOnCreate() {
        subject = SubjectIntentReader.read(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single-subject app shows the app name instead of the subject name.
        title = if (isSingleSubject) getString(R.string.qk_app_name) else subject.name
        if (!isDrillMode) {
            val background = findViewById<ImageView>(R.id.qk_study_background)
            // As with the drill layout, only the first category decides, and first() throws on a
            // subject with no categories.
            if(subject.quizCategories.first().hasImage) {
                if(styleSettings.isAnkiCardEnabled && isSingleSubject) {
                    background.setImageResource(R.drawable.qk_study_subject_background)

                    val animation1 = findViewById<ImageView>(R.id.qk_study_background_animation_1)
                    // The two layers get different durations, 100000L and 20000L.
                    startBackgroundAnimation(animation1, R.drawable.qk_study_subject_background_animation_1, 100000L)

                    val animation2 = findViewById<ImageView>(R.id.qk_study_background_animation_2)
                    startBackgroundAnimation(animation2, R.drawable.qk_study_subject_background_animation_2, 20000L)


                } else {
                    background.setImageResource(R.drawable.qk_study_has_image_background)
                }

            } else {
                background.setImageResource(R.drawable.qk_study_background)
            }

        }
    }

    /**
     * Places a copy of startView with the same image, layout params and scale type directly above
     * it in the same parent, then defers the animation until just before startView is next drawn.
     * The parent cast throws if startView is null or its parent is not a ViewGroup.
     */
    private fun startBackgroundAnimation(startView: ImageView?, imageResource: Int, duration: Long) {
        val frameLayout = startView?.parent as ViewGroup

        startView.setImageResource(imageResource)

        // アニメーション中に見せる背景だけのImageView
        val animationImageView = ImageView(this).apply {
            layoutParams = startView.layoutParams
            setImageResource(imageResource)
            scaleType = startView.scaleType
        }

        // Index plus one puts the copy right after startView among the children, so it is drawn on
        // top of it.
        frameLayout.addView(animationImageView, frameLayout.indexOfChild(startView) + 1)

        // OneShotPreDrawListener removes itself after the first pre-draw, so each call starts the
        // listener once.
        OneShotPreDrawListener.add(startView, BackgroundAnimationListener(startView, startView, animationImageView, duration))

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so ad-free status gained while the screen was away takes effect
        // on return.
        if (UserDataRepositoryImpl.shared.isEnableAdFree) hideAds()
    }

    private val styleSettings: FeatureFlags
        get() = FeatureRegistry.shared

    /**
     * The subject banner is only created when none exists yet, and the plain MoreAppsCell is the
     * fallback when no more-apps banner view could be created.
     */
    private fun MutableList<Any>.addMoreAppsCells() {
        // 広告ある場合は最初に表示する
        val moreAppsBanner = createListBannerView(AppServices.adSettings().subjectMoreAppsBannerAdSpot, true, R.drawable.qk_study_quiz_category_ad_cell_background, resources.getString(
            R.string.qk_study_app_ad_cell_text_string))
        moreAppsBanner?.let { add(MoreAppsBannerItem(this@SubjectListActivity, it, styleProperties)) }
        // Stored even when null, which the fallback check below relies on.
        moreAppsBannerView = moreAppsBanner
        if (subjectBannerView == null) {
            val subjectBanner = createListBannerView(AppServices.adSettings().listBannerAdSpot, true, R.drawable.qk_study_quiz_category_ad_cell_background, resources.getString(
                    R.string.qk_study_subject_ad_cell_text_string))
            subjectBanner?.let { add(MoreAppsBannerItem(this@SubjectListActivity, it, styleProperties)) }
            subjectBannerView = subjectBanner

            if (moreAppsBannerView == null && MoreAppsFeature.enabled(this@SubjectListActivity) && MoreAppsFeature.hasSubject(this@SubjectListActivity)) {
                add(MoreAppsCell(this@SubjectListActivity, styleProperties, pageName, screenNameParam))
            }
        }
    }

    private fun MutableList<Any>.addListBannerAd() {
        // The stored banner may be null; its item is added only when a view was created, and the
        // refresh runs either way.
        listBannerView =
            createListBannerView(
                AppServices.adSettings().listBannerAdSpot,
                false,
                R.drawable.qk_study_quiz_category_ad_cell_background,
                resources.getString(R.string.qk_study_subject_ad_cell_text_string)
            )?.also { add(ListBannerAdItem(this@SubjectListActivity, it, styleProperties)) }
        refreshListBannerAd()
    }

    private fun MutableList<Any>.addGalleryCells() {
        // No gallery cells are added when the feature is off or a dedicated gallery quiz category
        // is configured; otherwise each category whose gallery is enabled adds one cell.
        if (!GalleryFeature.enabled || GalleryFeature.studySubjectGroupGalleryQuizCategory != null) return
        subject.quizCategories.forEach {
            if (it.gallery.enabled) add(
                GalleryCellItem(
                    galleryEntity = it.gallery,
                    list_layout_resID = R.layout.qk_study_object_gallery_cell,
                    styleProperties = styleProperties
                )
            )
        }
    }
}
