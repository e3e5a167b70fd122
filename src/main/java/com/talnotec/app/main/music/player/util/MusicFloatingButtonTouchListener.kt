/*
 * Down records the start point and the finger's offset from the view's corner; move turns into a
 * drag past the touch slop and then moves the view within its parent; up ends the drag. Events
 * outside a drag return false, so normal click handling still runs.
 */
package com.talnotec.app.main.music.player.util

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets the floating now-playing button be dragged around the screen. A touch that does not move
 * past the touch slop is left to the button's click listener.
 */
class MusicFloatingButtonTouchListener(context: Context) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var isDragging = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // Keeps the touched point under the finger: e.g. view.x 100 and rawX 130 give -30,
                // so a later rawX of 200 puts the view at 170.
                offsetX = view.x - event.rawX
                offsetY = view.y - event.rawY
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && (Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop)) {
                    isDragging = true
                    // Clears the pressed look once the gesture becomes a drag.
                    view.isPressed = false
                }
                if (isDragging) {
                    val parent = view.parent as? View
                    val maxX = (parent?.width ?: view.width) - view.width
                    val maxY = (parent?.height ?: view.height) - view.height
                    // Clamped to the parent; a view wider than its parent gets a negative max,
                    // which is raised to 0.
                    view.x = (event.rawX + offsetX).coerceIn(0f, maxX.toFloat().coerceAtLeast(0f))
                    view.y = (event.rawY + offsetY).coerceIn(0f, maxY.toFloat().coerceAtLeast(0f))
                    return true
                }
            }
            MotionEvent.ACTION_UP -> if (isDragging) {
                isDragging = false
                // Consuming the up event keeps a drag from also firing a click.
                return true
            }
        }
        return false
    }
}
