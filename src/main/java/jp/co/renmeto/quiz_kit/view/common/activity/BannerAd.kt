package jp.co.renmeto.quiz_kit.view.common.activity

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.renmeto.app_kit.ad.AdSpot

/**
 * The footer banner of a Compose screen: the ad frame of [adSpot], placed when the screen shows a
 * banner, the spot is on and the user has not paid to remove ads. No ad network can be reached
 * here, so the frame stays empty.
 */
@Composable
fun BannerAd(adSpot: AdSpot, showBanner: Boolean, isPremium: Boolean) {
    if (showBanner && !isPremium && adSpot.enabled) {
        AndroidView(factory = ::FrameLayout, modifier = Modifier.fillMaxWidth().height(50.dp))
    }
}
