/*
 * Keeps each stroke as a Path, in touch order: a down starts a new path, and moves and the up
 * extend the last one. Every change invalidates the view, so onDraw repaints all paths with the
 * one shared paint. Because the paint is shared, a colour change also recolours the strokes
 * already drawn.
 */
package jp.co.renmeto.quiz_kit.view.common.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A handwriting pad: each touch drawn as a stroke; the last stroke can be undone, or all cleared. */
class TegakiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    private val strokes = ArrayList<Path>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // 4 dp in pixels; for example 12 px at density 3.
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.BLACK
    }

    /** The colour of the strokes. */
    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun undo() {
        if (strokes.isNotEmpty()) strokes.removeAt(strokes.size - 1)
        invalidate()
    }

    fun clear() {
        strokes.clear()
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> strokes += Path().apply { moveTo(event.x, event.y) }
            // lastOrNull covers a move that arrives before any down; such points are dropped
            // rather than failing.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.lastOrNull()?.lineTo(event.x, event.y)
        }
        invalidate()
        // Returning true claims the whole gesture, so the moves and the up that follow are
        // delivered here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { canvas.drawPath(it, paint) }
    }
}
