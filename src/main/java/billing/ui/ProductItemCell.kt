/*
 * Renders one product as a row with its title and grey description on the left, and on the right a
 * purchase button labeled with the display price, with a grey price line below it. The button
 * calls the supplied action when tapped and is disabled once the product is marked purchased, so a
 * bought item cannot trigger the action again.
 */
package billing.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import jp.co.renmeto.quiz_kit.view.setting.billing.BillingState

/**
 * The product supplies title, description, displayPrice, price and the purchased flag, and action
 * is invoked with no arguments on each tap of the enabled button.
 */
@Composable
fun ProductItemCell(
    product: BillingState.ProductItem,
    action: () -> Unit,
) {
    BoxWithConstraints {
        // The constraints are read but do not affect the layout
        maxWidth
        maxHeight
        // The 5dp padding applies on every side, and the two columns split the remaining width by
        // weight; for a 310dp-wide row, 300dp remain, giving 210dp to the text column and 90dp to
        // the button column.
        Row(
            modifier = Modifier
                .padding(5.dp),
        ) {
            // Text area (70%)
            Column(
                modifier = Modifier.weight(0.7f),
            ) {
                Text(
                    text = product.title,
                    fontSize = MaterialTheme.typography.titleMedium.fontSize,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.size(5.dp))
                // The description has no line limit, so long text wraps and makes the whole row
                // taller.
                Text(
                    text = product.description,
                    color = Color.Gray,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                )
            }
            // Button area with price below (30%)
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .weight(0.3f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 10dp horizontal padding comes out of this column's weighted share, so in the
                // 90dp example the button is 70dp wide; this spacer and the closing one add 10dp
                // above and below.
                Spacer(modifier = Modifier.size(10.dp))
                // enabled is false when purchased, so taps are ignored and action is never called
                // for a bought product; available products get a blue fill.
                Button(
                    onClick = { action() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !product.purchased,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (product.purchased) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f) else Color.Blue
                    ),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 1.dp),
                ) {
                    // maxLines = 1 keeps the price label on a single line inside the narrow
                    // button, cutting off any text that does not fit instead of letting the button
                    // grow taller.
                    Text(
                        text = product.displayPrice,
                        color = Color.White,
                        fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                        maxLines = 1,
                    )
                }
                // Price text - placed directly below the purchase button
                Text(
                    text = product.price,
                    color = Color.Gray,
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.size(10.dp))
            }
        }
    }
}
