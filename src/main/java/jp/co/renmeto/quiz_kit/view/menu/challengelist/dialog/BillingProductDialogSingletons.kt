/*
 * Holds a shared composable button label, so the dialog's text button reuses one lambda instance.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object BillingProductDialogSingletons {
    // Label of the dialog's text button.
    val okButtonLabel: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
}
