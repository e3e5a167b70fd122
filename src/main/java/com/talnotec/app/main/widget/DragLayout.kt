/*
 * Takes the touch stream from its children once a single finger has moved vertically past the
 * touch slop, then moves every child by the same vertical offset.
 */
package com.talnotec.app.main.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A full-screen container whose content the user can drag up or down; let go past a quarter of
 * the height, it closes its screen, otherwise the content slides back.
 */
class DragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            // Two fingers never start a drag, so pinch gestures stay with the children.
            MotionEvent.ACTION_MOVE -> dragging = event.pointerCount == 1 && abs(event.rawY - downY) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val offset = event.rawY - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> for (i in 0 until childCount) getChildAt(i).translationY = offset
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: for a height of 2000 px the threshold is 500 px in either direction;
                // finish only runs when the view's context is itself an Activity.
                if (abs(offset) > height / 4f) {
                    (context as? Activity)?.finish()
                } else {
                    for (i in 0 until childCount) getChildAt(i).animate().translationY(0f).start()
                }
                dragging = false
            }
        }
        // Returning true keeps the rest of the gesture coming here, even when no child handled it.
        return true
    }
}
