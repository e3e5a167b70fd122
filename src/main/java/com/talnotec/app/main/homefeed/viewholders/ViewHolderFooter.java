/*
 * Holds the footer row's progress bar, looked up once when the holder is built, and lets the
 * adapter switch it on and off.
 */
package com.talnotec.app.main.homefeed.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.R;

/**
 * Last row of a paged list: a spinner shown while the next page loads.
 */
public class ViewHolderFooter extends RecyclerView.ViewHolder {
    private final ProgressBar progressBar;

    public ViewHolderFooter(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        // GONE rather than INVISIBLE, so a hidden spinner takes no space in the row.
        progressBar.setVisibility(View.GONE);
    }
}
