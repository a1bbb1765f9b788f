// The app's own composables in the compiled form (explicit composer, changed and default-mask
// arguments) that the decompiled menu screen frames call them in: the stretched resource image
// and the alert dialog (challengeresult.CustomAlertDialog).
package component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import jp.co.renmeto.quiz_kit.model.entity.Dialog

/** ResourceImage(id, modifier, contentDescription, isAnimated): the last two are left at their defaults. */
@Suppress("UNUSED_PARAMETER")
fun ResourceImage(id: Int, modifier: Modifier, contentDescription: String?, isAnimated: Boolean, composer: Composer, changed: Int, default: Int) =
    composer.invokeComposable { challengeresult.ResourceImage(id, modifier) }

/** DialogView(modifier, dialog, onSelect, onDismiss): the dialog of the menu screens. */
@Suppress("UNUSED_PARAMETER")
fun DialogView(modifier: Modifier?, dialog: Dialog, onSelect: (Int) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int, default: Int) =
    challengeresult.CustomAlertDialog(modifier, dialog, onSelect, onDismiss, composer, changed, default)
