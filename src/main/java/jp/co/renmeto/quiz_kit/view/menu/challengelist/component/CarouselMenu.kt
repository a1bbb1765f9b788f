/*
 * Lays out items in a horizontally scrolling row sized from its constraints. Each item is 1.3
 * times the row's height wide, unless all items fit, in which case they stretch to fill the row.
 * The caller draws each item with its index.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun <T> CarouselMenu(
    modifier: Modifier = Modifier,
    items: List<T>,
    margin: Dp = 12.dp,
    content: @Composable (index: Int, item: T) -> Unit,
) {
    val density = LocalDensity.current

    BoxWithConstraints(
        modifier = modifier
    ) {
        val itemCount = items.size

        var carouselItemWidth = maxHeight * 1.3f
        // There is one margin between each pair of items and one at each end, so n items need n+1
        // margins.
        val totalMargin = margin * (itemCount + 1)

        // When every item fits in the row, widen the items to fill it
        if (with(density) { (carouselItemWidth * itemCount + totalMargin).toPx() <= maxWidth.toPx() }) {
            // For example, a 400dp by 100dp row with 12dp margins gives 2×130+36=296, which fits,
            // so each item becomes (400−36)/2=182dp wide.
            carouselItemWidth = (maxWidth - totalMargin) / itemCount
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(maxHeight),
            contentPadding = PaddingValues(
                horizontal = margin - 1.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(margin),
        ) {
            itemsIndexed(items) { carouselIndex, item ->
                Box(
                    modifier = Modifier
                        .width(carouselItemWidth)
                        .height(maxHeight)
                ) {
                    content(carouselIndex, item)
                }
            }
        }
    }
}
