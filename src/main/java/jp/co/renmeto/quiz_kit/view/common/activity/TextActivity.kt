/*
 * Builds its view in code: a scroll view holding one text view. The title and the text are read
 * from the intent's two extras.
 */
package jp.co.renmeto.quiz_kit.view.common.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows a title and a long text, both given as extras. */
class TextActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        setContentView(ScrollView(this).apply {
            addView(TextView(context).apply {
                text = intent.getStringExtra(EXTRA_TEXT)
                // 16 dp in pixels, on all four sides; for example 32 px at density 2.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            })
        })
    }

    companion object {
        const val EXTRA_TITLE = "jp.co.renmeto.quiz_kit.title_name"
        const val EXTRA_TEXT = "jp.co.renmeto.quiz_kit.text"
    }
}
