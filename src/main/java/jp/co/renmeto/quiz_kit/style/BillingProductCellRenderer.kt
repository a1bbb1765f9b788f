/*
 * Builds a list cell for a billing product. newView inflates the special-cell layout, gives it the
 * subject-cell background, and styles the name label with the product's text, a fixed ARGB colour,
 * a size from resources and bold type. bindView does nothing, so each cell keeps what newView set,
 * whatever view model or position it is later bound to.
 */
package jp.co.renmeto.quiz_kit.style

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cell.ChallengeListViewModel
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer

class BillingProductCellRenderer(private val product: BillingProductType) :
    QKViewModelCellRenderer<ChallengeListViewModel> {

    override fun newView(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.qk_study_object_special_cell, parent, false)
        view.findViewById<View>(R.id.qk_study_object_cell).setBackgroundResource(R.drawable.qk_study_subject_cell_background)
        with(view.findViewById<TextView>(R.id.qk_study_object_cell_name)) {
            text = product.text
            setTextColor(-0xed9eff)
            // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to
            // keep it from being scaled a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.qk_challenge_list_title_text_size)
            )
            setTypeface(null, Typeface.BOLD)
        }
        return view
    }

    override fun bindView(view: View, viewModel: ChallengeListViewModel, position: Int) {
        // NOP
    }
}
