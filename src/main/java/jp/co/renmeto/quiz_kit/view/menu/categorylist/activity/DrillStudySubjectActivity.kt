/*
 * Drill-mode variant of the subject list: it fixes isDrillMode to true, builds each category row
 * as a CategoryListItem and picks its layout from whether the first category has an image. It
 * leaves the base list of items empty. When hideAds runs (the base class calls it from onResume
 * once the user is ad-free), it detaches the footer ad view and swaps the whole content for a
 * Compose CategoryListScreen wired to shared repositories and use cases.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import aa.FeatureRegistry
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.CategoryCellFactory
import jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.CategoryListRouter
import jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.CategoryListScreen
import jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.CategoryListViewModel
import sb.CategoryListItem
import sb.ChallengeListViewModel

class DrillStudySubjectActivity : SubjectListActivity() {

    override fun createCategoryCell(quizCategory: QuizCategory): ChallengeListViewModel {
        return CategoryListItem(quizCategory, styleProperties)
    }

    override val isDrillMode: Boolean = true

    /**
     * Only the first category decides the layout, so a subject mixing image and plain categories
     * follows its first one; first() throws if the subject has no categories.
     */
    override val layoutResID: Int
        get() = if (subject.quizCategories.first().hasImage) AppServices.layoutSettings()
            .drillSubjectHasImageLayoutResID() else AppServices.layoutSettings()
            .drillSubjectLayoutResID()

    /**
     * Because isDrillMode is fixed to true, this always returns an empty list and the base list
     * building is never reached here.
     */
    override fun buildListItems(): List<Any> {
        if (isDrillMode) return listOf()
        return super.buildListItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isDrillMode) return
    }

    /**
     * The base ad hiding runs first, then the drill-only steps below.
     */
    override fun hideAds() {
        super.hideAds()
        if (!isDrillMode) return

        // drillのときだけ表示するadViewを消す
        footerAdView?.let {
            // A footer view that is already detached has nothing to be removed from, so it is
            // skipped; the cast expects the parent to be a ViewGroup.
            if (it.parent == null) return@let
            (it.parent as ViewGroup).removeView(it)
        }

        // setContent replaces the activity's current content view with this Compose tree, so the
        // view-based screen shown before is no longer displayed.
        setContent {
            CategoryListScreen(
                viewModel = CategoryListViewModel(
                    subject = subject,
                    router = CategoryListRouter(this@DrillStudySubjectActivity),
                    adUseCase = AdUseCaseImpl(this@DrillStudySubjectActivity),
                    view = footerAdView,
                    features = FeatureRegistry.shared,
                    userData = UserDataRepositoryImpl.shared,
                    billingUseCase = BillingUseCaseImpl.shared,
                    deepLinkUseCase = DeepLinkUseCaseImpl.shared,
                    strings = StringsRepositoryImpl.shared,
                    style = StylePropertyRepositoryImpl.shared,
                    model = AppServices.appModel(),
                    cellFactory = CategoryCellFactory(
                        subject = subject,
                        styleProperties = StylePropertyRepositoryImpl.shared,
                        strings = StringsRepositoryImpl.shared,
                        kidsStyle = FeatureRegistry.shared.animationEnabled,
                        ankiCardEnabled = FeatureRegistry.shared.isAnkiCardEnabled,
                    ),
                ),
            )
        }

    }
}
