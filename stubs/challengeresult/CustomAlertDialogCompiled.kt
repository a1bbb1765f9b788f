// challengeresult.CustomAlertDialog in the compiled form (explicit composer, changed and
// default-mask arguments) that the decompiled menu screen frames call it in.
package challengeresult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import jp.co.renmeto.quiz_kit.model.entity.Dialog

@Suppress("UNUSED_PARAMETER")
fun CustomAlertDialog(modifier: Modifier?, dialog: Dialog, onSelect: (Int) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int, default: Int) =
    composer.invokeComposable { CustomAlertDialog(modifier ?: Modifier, dialog, onSelect, onDismiss) }
