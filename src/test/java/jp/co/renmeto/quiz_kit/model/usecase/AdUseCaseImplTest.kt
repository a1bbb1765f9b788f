/*
 * Checks that the more-apps banner action, with no active network, only shows the offline toast.
 * The test builds a real activity, clears its active network through the ConnectivityManager
 * shadow, and wraps the shared style repository so that the course list may carry the more-apps
 * cell. It then asks AdUseCaseImpl for the subject-list top banner of the first subject group and
 * runs its action.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdUseCaseImplTest {
    @Test
    fun offlineTheMoreAppsCellShowsTheOfflinePromptAndStartsNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Null network info makes a connectivity check in the action see no network.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The shooter style keeps more apps off every menu; this style lets the course list have it.
        val style = object : StylePropertyRepository by StylePropertyRepositoryImpl.shared {
            // Only this method is overridden; every other style property is delegated to the
            // shared instance.
            override fun canAddMoreAppsOnStudyGroupFor(subjectGroup: SubjectGroup, isTop: Boolean) = true
        }
        // The banner is expected to exist because of the override above; the !! fails the test at
        // once if it is null.
        val banner = AdUseCaseImpl(activity, style = style).topAdBanner(AppServices.model().subjectGroups[0], ScreenType.SubjectList)!!
        banner.action!!()
        assertEquals(StringsRepositoryImpl.shared.offlinePrompt, ShadowToast.getTextOfLatestToast())
        // No started activity shows that the action stopped at the prompt.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
