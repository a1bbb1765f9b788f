/*
 * Shows a settings-style menu as a Compose dialog hosted inside a DialogFragment, and sends each
 * tap to an action elsewhere in the app. onCreateView supplies an empty ComposeView, and
 * onViewCreated fills it with GearMenuDialog, wiring each menu callback to one of the private
 * handlers below. Which rows appear is decided while composing, from app services, boolean
 * resources, the billing repository and the optional pendingItem. Every handler except the plain
 * dismiss follows the same order: it launches something with the fragment's context or activity,
 * then calls dismiss().
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.DialogFragment

import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.award_certificate.AwardCertificate
import jp.co.renmeto.quiz_kit.model.feature.FAQFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.BillingProductRepositoryImpl
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.view.setting.billing.BillingScreenActivity
import certificate.CertificateDialog
import navigation.LinkOpener

/**
 * Menu dialog whose rows depend on configuration and whose taps start other screens and then close
 * the menu.
 */
class GearMenuFragment : DialogFragment() {

    /**
     * メニュー末尾に追加表示する項目（タイトルとタップ時の処理）
     */
    private var pendingItem: Pair<String, (() -> Unit)>? = null

    /**
     * Returns a bare full-size ComposeView; its content is set later in onViewCreated, once
     * viewLifecycleOwner exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's, so the composition ends when the view is destroyed even if the fragment
            // instance is kept.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner.lifecycle
                )
            )
            setContent {
                MaterialTheme {
                    // Each lambda only forwards to a private handler, so the Compose code holds no
                    // direct references to activities or trackers.
                    GearMenuDialog(
                        onDebugSettings = {
                            onDebugSettingsClicked()
                        },
                        onAwardCertificate = {
                            onAwardCertificateSelected(it)
                        },
                        onSettings = {
                            onSettingsClicked()
                        },
                        onFAQ = {
                            onFaqClicked()
                        },
                        onInquiry = {
                            onInquiryClicked()
                        },
                        onCheerWithReview = {
                            onCheerWithReviewClicked()
                        },
                        onRecommendToFriends = {
                            onRecommendClicked()
                        },
                        onTrademark = {
                            onTrademarkClicked(it)
                        },
                        onAboutThisApp = {
                            onAboutThisAppClicked()
                        },
                        onDismissRequest = {
                            onDismissClicked()
                        },
                        onBilling = {
                            onBillingClicked()
                        },
                        extraItem = pendingItem
                    )
                }
            }
        }
    }

    /**
     * メニュー末尾に追加表示する項目を設定する。
     */
    fun setPendingItem(pair: Pair<String, (() -> Unit)>?) {
        // pendingItem is a plain field, not Compose state, so changing it after the content has
        // composed does not redraw the menu by itself; set it before the view is created.
        pendingItem = pair
    }

    @Composable
    fun GearMenuDialog(
        onDebugSettings: () -> Unit,
        onAwardCertificate: (AwardCertificate) -> Unit,
        onSettings: () -> Unit,
        onFAQ: () -> Unit,
        onInquiry: () -> Unit,
        onCheerWithReview: () -> Unit,
        onRecommendToFriends: () -> Unit,
        onTrademark: (List<Int>) -> Unit,
        onAboutThisApp: () -> Unit,
        onDismissRequest: () -> Unit,
        onBilling: () -> Unit,
        extraItem: Pair<String, (() -> Unit)>?
    ) {
        // The column inside the dialog stacks three cards 4dp apart: the main item list, the
        // optional review button and the close button.
        Dialog(
            onDismissRequest = onDismissRequest,
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Surface(
                        shape = AlertDialogDefaults.shape,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                AlertDialogDefaults.containerColor,
                                AlertDialogDefaults.shape
                            )
                    ) {
                        Column {
                            // The certificate row appears only when the certificate source returns
                            // a non-null certificate, and that same instance is passed to the
                            // handler when the row is tapped.
                            when (val awardCertificate =
                                AppServices.certificateSource().awardCertificate) {
                                null -> {
                                    /* do nothing */
                                }

                                else -> {
                                    ItemView(
                                        title = stringResource(R.string.qk_award_certificate),
                                        onItemClick = { onAwardCertificate(awardCertificate) }
                                    )
                                    HorizontalDivider()
                                }
                            }
                            ItemView(
                                title = stringResource(R.string.qk_settings),
                                onItemClick = onSettings
                            )
                            // Each row is followed by its own divider, so the last visible row in
                            // the card also ends with a divider.
                            HorizontalDivider()
                            // FAQFeature.enabled is checked with the fragment's context on every
                            // composition, so requireContext() must succeed while the dialog is
                            // composed.
                            if (FAQFeature.enabled(requireContext())) {
                                ItemView(
                                    title = stringResource(R.string.qk_feature_faq),
                                    onItemClick = onFAQ
                                )
                                HorizontalDivider()
                            }
                            if (booleanResource(R.bool.qk_settings_inquiry)) {
                                ItemView(
                                    title = stringResource(R.string.qk_inquiry),
                                    onItemClick = onInquiry
                                )
                                HorizontalDivider()
                            }
                            if (booleanResource(R.bool.qk_share_enabled)) {
                                ItemView(
                                    title = stringResource(R.string.qk_finish_interstitial_recommend),
                                    onItemClick = onRecommendToFriends
                                )
                                HorizontalDivider()
                            }
                            // trademarkResources returns resource ids; the first id gives the row
                            // title, and the whole list goes to onTrademarkClicked, which also
                            // reads the second entry, so a non-empty list needs at least two ids.
                            val trademark = AppServices.trademarkResources(requireContext())
                            if (trademark.isNotEmpty()) {
                                ItemView(
                                    title = stringResource(trademark[0]),
                                    onItemClick = { onTrademark(trademark) }
                                )
                                HorizontalDivider()
                            }
                            if (booleanResource(R.bool.qk_feature_about_this_app_enabled)) {
                                ItemView(
                                    title = stringResource(R.string.qk_feature_about_this_app_title),
                                    onItemClick = onAboutThisApp
                                )
                                HorizontalDivider()
                            }
                            // The billing row title joins every product type's title with "・". For
                            // example, types titled "A" and "B" show as "A・B"; with no product
                            // types the title is empty.
                            if (BillingProductRepositoryImpl.shared.enabled) {
                                ItemView(
                                    title = BillingProductRepositoryImpl.shared.productTypes.joinToString(separator = "・") {
                                        it.title
                                    },
                                    onItemClick = onBilling
                                )
                                HorizontalDivider()
                            }

                            // The extra row is read from the pendingItem field at composition time
                            // and, when present, is always placed last in the card.
                            if (pendingItem != null) {
                                ItemView(
                                    title = pendingItem!!.first,
                                    onItemClick = pendingItem!!.second
                                )
                                HorizontalDivider()
                            }
                        }
                    }

                    // The review button uses the same share flag as the recommend row, so the two
                    // are shown or hidden together.
                    if (booleanResource(R.bool.qk_share_enabled)) {
                        ReviewButton { onCheerWithReview() }
                    }

                    // Cancel
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                AlertDialogDefaults.containerColor,
                                AlertDialogDefaults.shape
                            )
                    ) {
                        // The close row calls the same onDismissRequest as a back press or an
                        // outside tap, so all three paths end in onDismissClicked.
                        ItemView(
                            title = stringResource(R.string.qk_close),
                            onItemClick = onDismissRequest,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        )
    }

    /**
     * タップ可能な中央揃えのメニュー項目
     */
    @Composable
    private fun ItemView(
        title: String,
        onItemClick: () -> Unit,
        fontWeight: FontWeight = FontWeight.Normal,
        labelColor: Color = Color(0xFF027AFE)
    ) {
        // clickable is applied before padding, so the 12dp vertical padding is also part of the
        // tap area.
        Box(
            modifier = Modifier
                .clickable { onItemClick() }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text fills the row's width and is centered, so labels of any length stay
            // centered; the default label color is a fixed ARGB value, and fontWeight is Normal
            // unless the caller passes another weight.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = labelColor,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Tracks a page view, opens the debug settings screen from the host activity, then closes the
     * menu.
     */
    private fun onDebugSettingsClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/award_certificate", "")
        SettingsActivity.startDebugSettings(requireActivity())
        dismiss()
    }

    /**
     * The tracked label records whether the certificate has been acquired ("acquired" or
     * "not_acquired") before the certificate dialog opens on the host activity.
     */
    private fun onAwardCertificateSelected(awardCertificate: AwardCertificate) {
        AppServices.tracker().trackPage(
            requireContext(),
            "gear_menu/award_certificate",
            if (awardCertificate.isAcquired) "acquired" else "not_acquired"
        )
        // CertificateDialog is shown on the activity, not inside this fragment, so it stays on
        // screen after the dismiss() call that follows.
        CertificateDialog.show(requireActivity(), awardCertificate, false, true, false)
        dismiss()
    }

    /**
     * Tracks a page view and starts the settings screen before dismissing; both calls need the
     * fragment to still be attached.
     */
    private fun onSettingsClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/settings", "")
        SettingsActivity.start(requireActivity())
        dismiss()
    }

    /**
     * Opens the FAQ using the same context-based feature object that decided whether the row was
     * shown.
     */
    private fun onFaqClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/faq", "")
        FAQFeature.open(requireContext())
        dismiss()
    }

    /**
     * Opens the inquiry link with a null second argument, then dismisses.
     */
    private fun onInquiryClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/inquiry", "")
        LinkOpener.openInquiry(requireActivity(), null)
        dismiss()
    }

    /**
     * The review dialog is opened through the application-wide review controller on the host
     * activity, so it does not depend on this menu staying open.
     */
    private fun onCheerWithReviewClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/cheer_with_review", "")
        QuizApplication.instance().reviewController().openReviewDialog(requireActivity())
        dismiss()
    }

    /**
     * A separate full-width card, clickable over its whole surface, that shows the review label
     * and calls the callback on tap.
     */
    @Composable
    private fun ReviewButton(
        onClickCallback: () -> Unit
    ) {
        Surface(
            shape = AlertDialogDefaults.shape,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AlertDialogDefaults.containerColor,
                    AlertDialogDefaults.shape
                )
                .clickable { onClickCallback() }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.qk_star_menu_cheer_with_review))
            }
        }
    }

    /**
     * Tracks the recommend page and starts the share flow from the activity before closing the
     * menu.
     */
    private fun onRecommendClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/recommend_to_friends", "")
        LinkOpener.recommendToFriends(requireActivity())
        dismiss()
    }

    /**
     * Uses the first two ids of the trademark list, passed in the same order as
     * LinkOpener.showText takes its two resource ids, for the text screen; the list must hold at
     * least two entries or the indexing throws.
     */
    private fun onTrademarkClicked(trademark: List<Int>) {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/trademark", "")
        LinkOpener.showText(requireActivity(), trademark[0], trademark[1])
        dismiss()
    }

    /**
     * Shows fixed title and body resources through the same showText path that the trademark row
     * uses.
     */
    private fun onAboutThisAppClicked() {
        AppServices.tracker().trackPage(requireContext(), "gear_menu/about_this_app", "")
        LinkOpener.showText(
            requireActivity(),
            R.string.qk_feature_about_this_app_title,
            R.string.qk_feature_about_this_app_text
        )
        dismiss()
    }

    private fun onDismissClicked() {
        dismiss()
    }

    /**
     * Unlike the other handlers, this one records no tracking event; it starts the billing screen
     * with an explicit intent from the host activity, then closes the menu.
     */
    private fun onBillingClicked() {
        val context: Context = requireActivity()
        context.startActivity(Intent(context, BillingScreenActivity::class.java))
        dismiss()
    }
}
