/*
 * Passes its fixed target string to the callback on each tap; updateDrawState leaves the rest of
 * the paint as the text view set it.
 */
package com.talnotec.app.main.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text, drawn in the given colour and underlined; a tap hands the link's target on.
 */
class ClickSpan(
    private val color: Int,
    private val target: String,
    private val onClick: (String) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(target)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = color
        textPaint.isUnderlineText = true
    }
}
