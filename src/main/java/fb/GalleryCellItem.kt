/*
 * Builds a self-contained menu row for one category gallery. A single newView call inflates,
 * styles, labels and wires the row for taps, so nothing is bound later.
 */
package fb

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import intentextra.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.feature.QuizCategoryGallery
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.view.kanjikaki.GalleryKanjiKakiQuestionsActivity
import sb.MenuRow

/** The kanji-writing gallery of a category, drawn in [list_layout_resID]; a tap opens it. */
class GalleryCellItem(
    private val galleryEntity: QuizCategoryGallery,
    private val list_layout_resID: Int,
    private val styleProperties: StylePropertyRepository,
) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        LayoutInflater.from(activity).inflate(list_layout_resID, parent, false).apply {
            // The background from the style repository replaces any background set in the layout
            // file.
            setBackgroundResource(styleProperties.galleryCellBackground)
            // The label is the category's description. A layout without this id gets no label
            // rather than failing.
            findViewById<TextView>(R.id.qk_study_object_cell_name)?.text = galleryEntity.quizCategory.description
            // The listener is set on the whole row, so a tap anywhere on it opens the gallery.
            setOnClickListener {
                val intent = Intent(activity, GalleryKanjiKakiQuestionsActivity::class.java)
                // Only the category's id goes into the intent. categoryFrom looks it up again
                // among the model's subjects and throws NoSuchElementException if no category has
                // that id.
                CategoryIntentExtras.putCategory(intent, galleryEntity.quizCategory)
                activity.startActivity(intent)
            }
        }
}
