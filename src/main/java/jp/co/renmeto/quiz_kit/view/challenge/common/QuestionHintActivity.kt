/*
 * Screen showing the hint for one question. setObjectsOnCreate reads the Question and an optional
 * QKStyle from the launching intent. onCreate then shows the hint image when a hint image path
 * exists, or else a no-hints message tinted with the style's primary color. In popup mode the up
 * arrow gives way to a menu with a close item, and both that item and the back key also go through
 * PopupUtil. question is lateinit: onCreate and screenNameParam depend on setObjectsOnCreate
 * having assigned it, and any read after its early return on a null intent throws.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import popup.PopupUtil
import navigation.QuestionIntentHelper
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.style.QKStyle
import jp.co.renmeto.quiz_kit.util.MediaResources
import jp.co.renmeto.quiz_kit.view.common.activity.BaseQuizActivity

class QuestionHintActivity : BaseQuizActivity() {

    override val pageName: String get() =
        "quesiton_hints"

    override val screenNameParam: String get() =
        question.id

    protected override val layoutResID: Int
        get() = R.layout.qk_challenge_hint

    private lateinit var question: Question

    private var noHintsTextView: TextView? = null
    private var hintImageView: ImageView? = null

    protected override val isPlayMusic: Boolean get() =
        false

    private var qKStyle: QKStyle?=null

    protected override fun hasBanner(): Boolean {
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The popup step runs after the superclass's back handling.
        if (isPopup) {
            PopupUtil.afterBackPressed(this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.qk_hint)

        noHintsTextView = findViewById(R.id.qk_challenge_hint_no_hints)
        hintImageView = findViewById(R.id.qk_challenge_hint_image)

        // A null, empty or whitespace-only path counts as no hint.
        if (!question.hintImagePath.isNullOrBlank()) {
            hintImageView?.setImageResource(MediaResources.drawableResourceId(this, question.hintImagePath))
            hintImageView?.visibility = View.VISIBLE
            noHintsTextView?.visibility = View.GONE
        } else {
            // Without a style the no-hints text keeps the color from the layout.
            qKStyle?.let { noHintsTextView?.setTextColor(ContextCompat.getColor(this, it.primaryColorResID)) }
            hintImageView?.visibility = View.GONE
            noHintsTextView?.visibility = View.VISIBLE
        }
    }

    override fun onCreateLeftButton() {
        if (isPopup) {
            // A popup shows a close menu item instead of the left button
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            super.onCreateLeftButton()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isPopup) {
            // Outside popup mode nothing is inflated, so the bar shows no close item even though
            // true is returned.
            menuInflater.inflate(R.menu.qk_question_text_speech_menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (isPopup) {
            when (item.itemId) {
                R.id.qk_menu_close -> {
                    // Closing does not consume the event here: the item still goes to the
                    // superclass, and its result is what gets returned.
                    PopupUtil.close(this)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Gives the base activity the style from the intent, which is null when the extra was absent.
     */
    protected override fun qkStyle(): QKStyle? {
        return qKStyle
    }

    protected override fun setObjectsOnCreate() {
        val intent = intent
                ?: return
        question = QuestionIntentHelper.questionFrom(intent)
        // The nullable cast yields null when the extra is missing, and nothing else is affected
        // beyond the text color in onCreate.
        qKStyle = intent.getSerializableExtra("jp.co.renmeto.quiz_kit.qk_theme") as QKStyle?
    }
}
