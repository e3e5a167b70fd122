package com.talnotec.app.main.widget.mediaContentViewer

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the photo viewer; it sits in a DragLayout, which closes the viewer on a vertical
 * drag while the pager keeps horizontal swipes.
 */
class DismissibleViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
