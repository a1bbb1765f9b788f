/*
 * Hosts the billing product dialog as a DialogFragment whose view is a Compose view. onCreateView
 * makes an empty full-size ComposeView, and onViewCreated fills it with
 * BillingProductDialogScreen. That screen is driven by a BillingProductDialogViewModel built from
 * the product in the arguments, the host activity and this fragment's dismiss.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType

/**
 * The product is kept in the arguments and the host activity is read when the view is made, so the
 * fragment manager can recreate the dialog through the no-argument constructor.
 */
class BillingProductDialogFragment() : DialogFragment() {
    /**
     * Stores the product in the arguments bundle under the same key that the product getter reads
     * back.
     */
    constructor(product: BillingProductType, activity: Activity) : this() {
        arguments = Bundle().apply { putSerializable("product", product) }
    }

    /**
     * Reads the arguments on every access, so it throws if the fragment has no arguments. The cast
     * needs the stored value to be a BillingProductType.
     */
    private val product get() = requireArguments().getSerializable("product") as BillingProductType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Content is set later in onViewCreated.
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).apply {
            // Ties disposal to the fragment's view lifecycle rather than the fragment's own, so a
            // recreated view gets a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle)
            )
            setContent {
                // The view model's dismiss callback closes this dialog, and requireActivity
                // supplies the activity used for billing, links and restarts.
                val viewModel = BillingProductDialogViewModel(
                    product = product,
                    activity = requireActivity(),
                    dismiss = { dismiss() }
                )
                MaterialTheme {
                    BillingProductDialogScreen(viewModel)
                }
            }
        }
    }
}
