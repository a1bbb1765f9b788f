/*
 * Renders a full-width white block holding a bold title with a grey description under it, a
 * divider, and a text button whose blue label calls the supplied action. All strings come from the
 * caller, so the layout carries no fixed wording of its own.
 */
package billing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RestoreCell(
    title: String,
    description: String,
    text: String,
    action: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        Row(
            modifier = Modifier.padding(5.dp),
        ) {
            Column {
                Text(
                    text = title,
                    fontSize = MaterialTheme.typography.titleMedium.fontSize,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = description,
                    color = Color.Gray,
                    fontSize = MaterialTheme.typography.labelMedium.fontSize,
                )
            }
            // The weighted spacer absorbs the leftover width, so the row spans the full cell width
            // while the title column keeps its natural width at the start.
            Spacer(modifier = Modifier.weight(1f))
        }
        HorizontalDivider()
        // The button is not stretched, so it sits at the start of the column, sized to its label,
        // and runs action on each tap.
        TextButton(
            onClick = { action() },
        ) {
            Text(
                text = text,
                color = Color.Blue,
                fontSize = MaterialTheme.typography.labelLarge.fontSize,
            )
        }
    }
}
