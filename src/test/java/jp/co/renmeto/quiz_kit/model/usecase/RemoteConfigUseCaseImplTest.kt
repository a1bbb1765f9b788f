/*
 * Checks the order in which menuUIConfig is chosen: a debug value from setupForDebug beats the
 * remote value, and a null debug value lets the remote one show again.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.feature.FirebaseRemoteConfigFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigUseCaseImplTest {
    @Test
    fun debugOverrideWinsOverRemoteAndFlag() {
        val remote = RemoteConfigUseCaseImpl.shared
        FirebaseRemoteConfigFeature.values["qk_feature_menu_ui_version"] = 2
        try {
            remote.setupForDebug(3)
            assertEquals(3, remote.menuUIConfig)
            remote.setupForDebug(null)
            assertEquals(2, remote.menuUIConfig)
        } finally {
            // The values map is shared by every test in the JVM, so the planted remote value is
            // cleared even when an assert fails.
            FirebaseRemoteConfigFeature.values.clear()
        }
    }
}
