/*
 * The fallback is applied once, during construction; a later setImage call replaces it as on any
 * ImageView.
 */
package com.talnotec.app.main.homefeed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The artist's round icon in the home wall header; shows the app's own icon unless the layout
 * gives it another image.
 */
class TalnoTecIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The superclass constructor has already applied any src attribute, so drawable is null
        // only when the layout set no image.
        if (drawable == null) {
            setImageResource(context.applicationInfo.icon)
        }
    }
}
