/*
 * Robolectric tests of the launcher's gear menu and of the subscription screen in
 * BillingScreenActivity. The purchase state comes from PlayBilling. One test sets "honki_plan" as
 * purchased, and unsetPurchase clears it after every test so that the purchase does not carry into
 * the next test.
 */
package jp.co.renmeto.quiz_kit.view.setting

import android.view.View
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.resetComposeMainDispatcher
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.view.menu.courselist.DrillStudyAppActivity
import jp.co.renmeto.quiz_kit.view.setting.billing.BillingScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playbilling.PlayBilling

@RunWith(RobolectricTestRunner::class)
class GearMenuAndBillingScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun handComposeThisTestsChoreographer() = resetComposeMainDispatcher()

    @After
    fun unsetPurchase() = PlayBilling.setPurchased("honki_plan", false)

    /**
     * Several buttons can share a label, so this returns every clickable node with that text for
     * indexing.
     */
    private fun purchaseButton(label: String) = compose.onAllNodes(hasText(label) and hasClickAction())

    @Test
    fun launcherGearItemOpensTheMenuWhoseSettingsRowStartsSettings() {
        lateinit var activity: DrillStudyAppActivity
        ActivityScenario.launch(DrillStudyAppActivity::class.java).onActivity {
            activity = it
            // The gear view is clicked inside onActivity, on the activity's own thread, to open
            // the menu.
            it.findViewById<View>(R.id.qk_menu_gear).performClick()
        }
        compose.onNodeWithText("設定").performClick()
        compose.waitForIdle()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // After its settings row is clicked, the menu's dialog fragment must no longer be
        // attached.
        assertNull(activity.supportFragmentManager.findFragmentByTag("gearMenuDialog"))
    }

    @Test
    fun subscriptionScreenListsThePricesAndAnUnpaidPurchaseReportsIt() {
        ActivityScenario.launch(BillingScreenActivity::class.java)
        listOf("集中プラン", "¥250", "本気プラン", "¥480").forEach { compose.onNodeWithText(it).assertExists() }
        // No purchase is set here, and the first 登録 button is expected to belong to 集中プラン, which
        // is the plan the failure message names.
        purchaseButton("登録")[0].performClick()
        compose.onNodeWithText("集中プランを購入できませんでした。時間をおいてお試しください。").assertExists()
    }

    @Test
    fun aPurchaseSetByTheTestShowsTheProductAsPurchased() {
        PlayBilling.setPurchased("honki_plan")
        ActivityScenario.launch(BillingScreenActivity::class.java)
        // With honki_plan set, its button reads 有効 and is disabled, leaving one 登録 button for the
        // other plan.
        purchaseButton("有効")[0].assertIsNotEnabled()
        assertEquals(1, purchaseButton("登録").fetchSemanticsNodes().size)
    }
}
