/*
 * Checks that AdvertisingIdProvider, run where Play services are not available, hands
 * SSCoreFailedToGetAdInfoException to its callback and reports ad tracking as limited.
 */
package jp.obnotia.sscore.adid

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdProviderTest {
    @Test
    fun fetchWithoutPlayServicesReportsTheError() {
        val provider = AdvertisingIdProvider.getInstance(ApplicationProvider.getApplicationContext())
        var error: Exception? = null
        provider.fetchAdInfo { error = it }
        // The loop polls up to 200 times, idling the main looper and sleeping 10 ms each time, for
        // about two seconds, since the callback may arrive through the looper from other work.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (error != null) break
            Thread.sleep(10)
        }
        assertTrue(error is SSCoreFailedToGetAdInfoException)
        assertTrue(provider.isLimitAdTrackingEnabled)
    }
}
