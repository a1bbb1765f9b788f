/*
 * Draws a white plate sized by the caller's modifier, with a small red number in its top-end
 * corner when there is something to count.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The plate of a badge button, showing [count] in its top-end corner when it is above 0. */
@Composable
fun CountView(count: Int, modifier: Modifier) {
    // background is chained after the caller's modifier, so it fills only the area left inside any
    // padding the caller set.
    Box(modifier.background(Color.White)) {
        // Zero and negative counts show the bare plate. A count of 5 shows "5".
        if (count > 0) {
            Text(
                text = count.toString(),
                modifier = Modifier.align(Alignment.TopEnd).padding(horizontal = 4.dp),
                color = Color.Red,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
