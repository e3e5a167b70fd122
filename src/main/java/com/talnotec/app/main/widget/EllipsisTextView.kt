/*
 * After each layout pass that shows more lines than maxLines, builds a shortened copy with a
 * clickable tail and sets it in a posted task.
 */
package com.talnotec.app.main.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.talnotec.app.R

/**
 * A text view that, when its text runs past maxLines, cuts it at the last shown line and ends it
 * with the "read more" text; tapping that calls the span click callback.
 */
class EllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var spanClickCallback: (() -> Unit)? = null
    private var shortening = false

    fun setSpanClickCallback(callback: () -> Unit) {
        spanClickCallback = callback
    }

    fun setViewVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val textLayout = layout ?: return
        // shortening stops a second pass while the shortened text is still waiting to be set; a
        // non-positive maxLines skips shortening.
        if (shortening || maxLines <= 0 || textLayout.lineCount <= maxLines) {
            return
        }
        val more = " " + context.getString(R.string.ellipsis_text)
        // Cuts back from the end of the last allowed line by the tail's length: a line end at 120
        // with a 10-character tail cuts at 110. coerceAtLeast stops a tail longer than the text
        // from giving a negative index.
        val end = (textLayout.getLineEnd(maxLines - 1) - more.length).coerceAtLeast(0)
        val shortened = SpannableStringBuilder(text.subSequence(0, end))
        val moreStart = shortened.length
        shortened.append(more)
        shortened.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                spanClickCallback?.invoke()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = ContextCompat.getColor(context, R.color.grayColor)
            }
        }, moreStart, shortened.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        shortening = true
        // Setting text inside onLayout would ask for layout during layout, so it is posted; the
        // flag clears once the new text is in.
        post {
            text = shortened
            shortening = false
        }
    }
}
