package com.talnotec.app.main.notifications.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The loading row shown under the list while older notifications may still come.
 */
class NotificationsFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
