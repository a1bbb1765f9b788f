/*
 * Builds a shape outline from a closed three-point path, with its base along the top edge and its
 * apex at the bottom centre, for use as a clip.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Downward-pointing triangle spanning the full width
class TriangleShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(size.width, 0f)
            // The apex is at half the width on the bottom edge, so a 40 by 20 box gives the point
            // (20, 20).
            lineTo(size.width / 2f, size.height)
            close()
        }
        return Outline.Generic(path)
    }
}
