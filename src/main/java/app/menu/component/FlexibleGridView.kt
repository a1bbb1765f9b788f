/*
 * Lays out composable cells in rows inside a centered column, with rows separated by the cell
 * height. Within a row, each cell gets an equal share of the width.
 */
package app.menu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.DpSize

@Composable
fun FlexibleGridView(rows: List<List<(@Composable () -> Unit)?>>, cellSize: DpSize, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(cellSize.height),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (row in rows) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Widths are set per row, so a row of 3 gives each cell a third and a row of 2
                // gives each a half. A null still counts, so [A, null, B] puts A and B in the
                // outer thirds.
                for (cell in row) {
                    if (cell != null) {
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            cell()
                        }
                    } else {
                        // 空のセルは幅だけを確保する
                        Spacer(modifier = Modifier.weight(1f).alpha(0f))
                    }
                }
            }
        }
    }
}
