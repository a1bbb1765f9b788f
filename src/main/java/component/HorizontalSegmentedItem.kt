package component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** [titles] side by side in equal parts; a tap reports the tapped title's index to [onSelect]. */
@Composable
fun HorizontalSegmentedItem(titles: List<String>, onSelect: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()) {
        titles.forEachIndexed { index, title ->
            TextButton(onClick = { onSelect(index) }, modifier = Modifier.weight(1f)) {
                Text(text = title, textAlign = TextAlign.Center)
            }
        }
    }
}
