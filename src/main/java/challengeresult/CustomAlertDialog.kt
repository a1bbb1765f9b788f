/*
 * Renders a Dialog entity as a Material 3 alert dialog with an optional bold title, a scrollable
 * body and a row of text buttons. The body puts an optional 64dp image beside an optional
 * description, with an optional message below them. Each Main or Default action becomes a button
 * that reports its position in dialog.actions through onSelect. Each Cancel action goes to the
 * dismiss slot and calls onDismiss. The caller owns visibility and must stop showing the dialog
 * after either callback, because the dialog never closes itself.
 */
package challengeresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.Dialog

/**
 * The index passed to onSelect is the action's position in the full actions list, Cancel entries
 * included. For example, with actions [Cancel, Main], tapping the Main button reports 1. If
 * onDismiss is null, Cancel buttons are still drawn but do nothing when tapped.
 */
@Composable
internal fun CustomAlertDialog(
    modifier: Modifier = Modifier,
    dialog: Dialog,
    onSelect: (index: Int) -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    // The empty onDismissRequest means tapping outside the dialog or pressing back leaves it open,
    // so only the action buttons end it.
    AlertDialog(
        onDismissRequest = {},
        modifier = modifier.padding(vertical = 70.dp),
        title = if (dialog.title != null) {
            {
                // This branch runs only after the null check on dialog.title, so the Text always
                // receives a real string.
                Text(
                    text = dialog.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp
                )
            }
        } else {
            // Passing null instead of an empty lambda drops the title slot entirely, so the dialog
            // reserves no space for a title.
            null
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            ) {
                // The image and description share one row, so a long description wraps in the
                // width left beside the 64dp image.
                Row {
                    if (dialog.image != null) {
                        Image(
                            painter = painterResource(id = dialog.image),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp)
                        )
                    }
                    // This spacer is added even when there is no image, so the description is
                    // always indented by 8dp.
                    Spacer(modifier = Modifier.width(8.dp))
                    if (dialog.description != null) {
                        Text(
                            text = dialog.description,
                            fontSize = 14.sp,
                            lineHeight = 19.sp
                        )
                    }
                }
                // The 10dp gap is kept even when the message is null, which leaves blank space
                // under the row.
                Spacer(modifier = Modifier.height(10.dp))
                // Each text block is drawn only when its field is non-null, so a Dialog with none
                // of them shows an empty scrollable body.
                if (dialog.message != null) {
                    Text(
                        text = dialog.message,
                        fontSize = 14.sp,
                        lineHeight = 19.sp
                    )
                }
            }
        },
        confirmButton = {
            // Up to three actions are laid out in a single row
            if (dialog.actions.size <= 3) {
                // Wrapping the buttons in a Row keeps up to three of them side by side in
                // declaration order.
                Row {
                    // Cancel actions fall into the empty else branch here, yet they still count
                    // toward the index. This keeps onSelect positions aligned with dialog.actions.
                    dialog.actions.forEachIndexed { index, action ->
                        when (action.style) {
                            // Main and Default buttons use the same tint colour and differ only in
                            // weight: Main text is bold, Default text is not.
                            Dialog.ActionStyle.Main -> {
                                TextButton(
                                    onClick = { onSelect(index) },
                                    content = {
                                        Text(
                                            text = action.text,
                                            color = colorResource(R.color.qk_theme_tint),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                            lineHeight = 19.sp
                                        )
                                    }
                                )
                            }
                            Dialog.ActionStyle.Default -> {
                                TextButton(
                                    onClick = { onSelect(index) },
                                    content = {
                                        Text(
                                            text = action.text,
                                            color = colorResource(R.color.qk_theme_tint),
                                            fontSize = 14.sp,
                                            lineHeight = 19.sp
                                        )
                                    }
                                )
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                // The size check counts Cancel actions as well. For example, two Main plus two
                // Cancel makes four, which takes this branch even though only two buttons appear
                // here. The buttons are then emitted straight into the slot without a Row.
                dialog.actions.forEachIndexed { index, action ->
                    when (action.style) {
                        Dialog.ActionStyle.Main -> {
                            TextButton(
                                onClick = { onSelect(index) },
                                content = {
                                    Text(
                                        text = action.text,
                                        color = colorResource(R.color.qk_theme_tint),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 19.sp
                                    )
                                }
                            )
                        }
                        // This branch is styled the same as the Default branch in the
                        // three-or-fewer case, so both layouts look alike and differ only in the
                        // missing Row wrapper.
                        Dialog.ActionStyle.Default -> {
                            TextButton(
                                onClick = { onSelect(index) },
                                content = {
                                    Text(
                                        text = action.text,
                                        color = colorResource(R.color.qk_theme_tint),
                                        fontSize = 14.sp,
                                        lineHeight = 19.sp
                                    )
                                }
                            )
                        }
                        else -> {}
                    }
                }
            }
        },
        dismissButton = {
            dialog.actions
                .filter { action -> action.style == Dialog.ActionStyle.Cancel }
                .forEach { action ->
                    TextButton(
                        onClick = { onDismiss?.invoke() },
                        content = {
                            Text(
                                text = action.text,
                                color = colorResource(R.color.qk_theme_small_text_color),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 19.sp
                            )
                        }
                    )
                }
        }
    )
}
