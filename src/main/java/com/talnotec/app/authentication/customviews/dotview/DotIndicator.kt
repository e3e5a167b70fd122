/*
 * Draws numberOfItems circles in a horizontally centred row, filling the one at selectedItem white
 * and the rest gray. onMeasure and onDraw compute the same row width, so the size the view asks
 * for matches the row it draws. Changing the count triggers a new measure and a redraw, while
 * changing the selection only redraws, because the size does not change.
 */
package com.talnotec.app.authentication.customviews.dotview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page, with the selected page's dot filled and the others dimmed.
 */
class DotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 4 * resources.displayMetrics.density
    private val spacing = 8 * resources.displayMetrics.density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    var numberOfItems: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selectedItem: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with 3 dots, radius is 8 and spacing 16, giving 3*16 + 2*16 = 80 px plus
        // padding; with 0 dots the gap count is clamped, so the width is just the padding.
        val width = (numberOfItems * 2 * radius + (numberOfItems - 1).coerceAtLeast(0) * spacing).toInt() +
                paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowWidth = numberOfItems * 2 * radius + (numberOfItems - 1).coerceAtLeast(0) * spacing
        // Starts at the first dot's centre; at density 2, a width of 100 and a row of 80 give x =
        // 10 + 8 = 18. Padding is not used here, so the row is centred in the full width.
        var x = (width - rowWidth) / 2 + radius
        val y = height / 2f
        for (index in 0 until numberOfItems) {
            // A selectedItem outside 0 until numberOfItems fills no dot.
            canvas.drawCircle(x, y, radius, if (index == selectedItem) selectedPaint else unselectedPaint)
            x += 2 * radius + spacing
        }
    }
}
