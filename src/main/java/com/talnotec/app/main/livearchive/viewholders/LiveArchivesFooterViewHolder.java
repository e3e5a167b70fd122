/*
 * Holds the footer row's view and binds no data, so the adapter only needs it to fill the list's
 * last position.
 */
package com.talnotec.app.main.livearchive.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row at the end of the live archives list.
 */
public class LiveArchivesFooterViewHolder extends RecyclerView.ViewHolder {

    public LiveArchivesFooterViewHolder(View itemView) {
        super(itemView);
    }
}
