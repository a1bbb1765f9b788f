package jp.co.renmeto.quiz_kit.view.common.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.style.QKStyle

/**
 * Base of the plain quiz screens (not the menu lists, see rb.BaseQuizActivity): reads what it shows
 * ([setObjectsOnCreate]), sets [layoutResID], the up button or the popup's own close, the colour of
 * the style it was opened with, and reports the page to the access analysis.
 */
abstract class BaseQuizActivity : AppCompatActivity() {
    abstract val pageName: String

    abstract val screenNameParam: String

    protected abstract val layoutResID: Int

    /** Whether the screen's music plays; this app's screens have none of their own. */
    protected open val isPlayMusic: Boolean get() = false

    /** Whether the screen shows the footer banner; no ad network is reachable, so none is placed. */
    protected abstract fun hasBanner(): Boolean

    /** Opened as a popup over another screen: closed by its own menu item, not the up button. */
    val isPopup: Boolean get() = intent?.getBooleanExtra(EXTRA_POPUP, false) ?: false

    open fun onCreateLeftButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    protected open fun qkStyle(): QKStyle? = null

    /** Reads what the screen shows (from the intent); runs before the layout is set. */
    protected abstract fun setObjectsOnCreate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setObjectsOnCreate()
        setContentView(layoutResID)
        onCreateLeftButton()
        qkStyle()?.let { supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, it.primaryColorResID))) }
        AppServices.accessAnalysisTracker().trackEvent(this, pageName, screenNameParam)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_POPUP = "jp.co.renmeto.quiz_kit.is_popup"
    }
}
