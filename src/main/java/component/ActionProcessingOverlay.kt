/*
 * Wraps screen content so that a pending action can block input without taking the content out of
 * composition.
 */
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Shows [content]; while [isProcessing], a dimmed layer with a progress indicator covers it and takes its taps. */
@Composable
fun ActionProcessingOverlay(isProcessing: Boolean, content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        // content is composed whether or not the overlay shows. Its state is therefore kept while
        // the overlay comes and goes.
        content()
        if (isProcessing) {
            // Drawn after content, so it covers it. The empty clickable with no indication
            // swallows taps before they reach the controls underneath, and 30% black dims them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
                    .clickable(interactionSource = null, indication = null) {},
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
