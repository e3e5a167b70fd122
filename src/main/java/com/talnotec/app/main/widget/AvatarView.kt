/*
 * Builds its image child in code and adds it filling the frame, so the layout needs no child of
 * its own.
 */
package com.talnotec.app.main.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.talnotec.app.R

/**
 * A user's round profile picture; the picture itself is the child view profilePicture
 * (id profile_picture), which callers load images into.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val profilePicture: ImageView = AppCompatImageView(context).apply {
        id = R.id.profile_picture
        scaleType = ImageView.ScaleType.CENTER_CROP
        // The outline is recomputed from the view's current size, so the circle follows any
        // resize; with unequal width and height it becomes an ellipse.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // clipToOutline makes the image's drawing stop at that oval rather than only shaping its
        // shadow.
        clipToOutline = true
    }

    init {
        addView(profilePicture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
