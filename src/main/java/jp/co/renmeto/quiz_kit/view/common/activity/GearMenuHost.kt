package jp.co.renmeto.quiz_kit.view.common.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import unnamed.GearMenuFragment

/** A screen that can open the gear menu, the app-wide menu of its first screen. */
abstract class GearMenuHost : AppCompatActivity() {
    /** Whether this screen offers the gear menu. */
    abstract fun isGearMenuEnabled(): Boolean

    fun createGearMenuDialog(): DialogFragment = GearMenuFragment()
}
