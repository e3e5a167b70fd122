/*
 * Both touch entry points short-circuit while isSwipeLocked is true, so the pager neither
 * intercepts its children's touches nor drags. Setting currentItem still moves it. It starts
 * locked, so swiping stays off until a caller sets the flag to false.
 */
package com.talnotec.app.authentication.customviews.lockableviewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off, so pages move only when the code slides them.
 */
class LockableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isSwipeLocked: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return !isSwipeLocked && super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !isSwipeLocked && super.onTouchEvent(event)
    }
}
