/*
 * Reads the category from the intent and uses its description as the screen title. It lists each
 * question's description in a plain one-line-row list built in code, in the category's order; the
 * rows have no tap handling.
 */
package jp.co.renmeto.quiz_kit.view.kanjikaki

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import extras.CategoryIntentExtras

/** The kanji-writing gallery of the category the intent carries: its questions, one a row. */
class GalleryKanjiKakiQuestionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = CategoryIntentExtras.categoryFrom(intent)
        title = category.description
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@GalleryKanjiKakiQuestionsActivity, android.R.layout.simple_list_item_1,
                category.questions.map { it.description })
        })
    }
}
