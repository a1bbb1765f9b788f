/*
 * Turns one billing product into a text row on a subject's menu. textRow builds the row from the
 * product's text and style, and this class adds only what a tap does.
 */
package ib

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog.BillingProductDialogFragment
import sb.MenuRow
import sb.textRow

/** The promotion of a plan on a subject's list; a tap opens the plan's dialog. */
class PromotionItem(
    private val product: BillingProductType,
    private val subject: Subject,
    private val style: StylePropertyRepository,
) : MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View =
        textRow(activity, product.text, style) {
            // Each tap builds a new dialog fragment and shows it on the activity's fragment
            // manager under the tag billingProductDialog.
            BillingProductDialogFragment(product, activity).show(activity.supportFragmentManager, "billingProductDialog")
        }
}
