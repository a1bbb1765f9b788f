package jp.co.renmeto.quiz_kit.view.menu.challengelist.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCaseImpl
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListScreen
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListScreenViewModel
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeNavigatorImpl

/**
 * The challenge list of the quiz category its intent carries (CategoryIntentExtras): the classic
 * or the carousel list, whose routes ChallengeNavigatorImpl takes from this activity.
 */
class ChallengeListActivity : FragmentActivity() {

    /** Laid over the list; the routes that open a dialog tell it. */
    lateinit var overlayView: ChallengeListOverlayView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = CategoryIntentExtras.categoryFrom(intent)
        val viewModel = ChallengeListScreenViewModel(category, null, ChallengeNavigatorImpl(this), AdUseCaseImpl(this))
        setContent {
            MaterialTheme {
                ChallengeListScreen(Modifier, viewModel)
            }
        }
        overlayView = ChallengeListOverlayView(this)
        addContentView(
            overlayView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
