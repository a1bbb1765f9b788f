/*
 * Turns a StudyObject into a list row in two steps. newView inflates the layout and bindView fills
 * it. Because bindView rewrites both texts on every call, a recycled row never keeps another
 * object's values.
 */
package cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer

/** A study-object row from [layoutRes]: its name and "cleared / total" questions. */
class StudyObjectCellRenderer(private val layoutRes: Int) : QKViewModelCellRenderer<StudyObject> {
    override fun newView(parent: ViewGroup, inflater: LayoutInflater): View =
        inflater.inflate(layoutRes, parent, false)

    override fun bindView(view: View, viewModel: StudyObject, position: Int) {
        // The safe calls skip a layout that lacks either id instead of failing.
        view.findViewById<TextView>(R.id.qk_study_object_cell_name)?.text = viewModel.modifiedName
        // For 3 cleared out of 10 questions, the text reads "3 / 10".
        view.findViewById<TextView>(R.id.qk_study_object_cell_progress)?.text =
            "${viewModel.clearedQuestionsCount} / ${viewModel.questionsCount}"
    }
}
