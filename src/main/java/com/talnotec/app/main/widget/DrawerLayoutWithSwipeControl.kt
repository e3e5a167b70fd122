/*
 * With swipe turned off, both touch handlers return false without calling into DrawerLayout, so
 * edge swipes and drags on an open drawer are ignored.
 */
package com.talnotec.app.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A drawer layout whose drawer can be kept from opening by a swipe (e.g. while a video is full
 * screen); it still opens and closes from code.
 */
class DrawerLayoutWithSwipeControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    private var swipeOpenEnabled = true

    fun setSwipeOpenEnabled(enabled: Boolean) {
        swipeOpenEnabled = enabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The && short-circuits: DrawerLayout's own handler runs, and tracks the gesture, only
        // while swipe is on.
        return swipeOpenEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return swipeOpenEnabled && super.onTouchEvent(event)
    }
}
