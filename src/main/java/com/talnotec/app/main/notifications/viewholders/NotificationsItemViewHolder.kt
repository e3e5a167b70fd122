/*
 * Binds the notification row once, when the holder is created, and exposes its layout, photo,
 * title, date and message views, so the adapter fills them without repeated lookups.
 */
package com.talnotec.app.main.notifications.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.databinding.ItemNotificationBinding

class NotificationsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * itemView must come from the matching layout, or bind throws.
     */
    private val binding = ItemNotificationBinding.bind(itemView)
    val notificationLayout: RelativeLayout = binding.notificationLayout
    val photoImageView: ImageView = binding.notificationImageView
    val titleTextView: TextView = binding.notificationTitleTextView
    val dateTextView: TextView = binding.notificationDateTextView
    val messageTextView: TextView = binding.notificationMessageTextView
}
