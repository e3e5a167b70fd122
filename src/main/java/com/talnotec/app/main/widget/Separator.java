/*
 * hasLine decides which rows get a line, the same way for offsets and for drawing, so the space
 * reserved under a row and the line drawn there always agree.
 */
package com.talnotec.app.main.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under list rows. By default every row but the last gets one;
 * skipFirst leaves out the line under the first row (e.g. a header), includeLast adds one under
 * the last row.
 */
public class Separator extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean skipFirst;
    private final boolean includeLast;

    public Separator(Drawable divider) {
        this(divider, false, false);
    }

    public Separator(Drawable divider, boolean skipFirst, boolean includeLast) {
        this.divider = divider;
        this.skipFirst = skipFirst;
        this.includeLast = includeLast;
    }

    private boolean hasLine(int position, int itemCount) {
        // With 5 items, rows 0 to 3 get a line by default, rows 1 to 3 with skipFirst, and rows 0
        // to 4 with includeLast; a row with no adapter position gets none.
        if (position == RecyclerView.NO_POSITION || (skipFirst && position == 0)) {
            return false;
        }
        return includeLast || position < itemCount - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasLine(parent.getChildAdapterPosition(view), state.getItemCount())) {
            // The reserved space is the drawable's intrinsic height, so the drawable needs one; a
            // colour drawable reports -1.
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(parent.getChildAdapterPosition(child), state.getItemCount())) {
                // Lines start below the row's bottom margin, in the space getItemOffsets reserved,
                // and span the list's width inside its padding.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }
}
