/*
 * Shows notifications as rows, followed by one extra footer row while more pages may follow. The
 * view type of each row is its layout resource id. Binding a row fills in its content, marks an
 * unviewed notification as viewed, reports this to the callback, and adds a click handler that
 * briefly tints the row and reports the target id parsed from its uri. New pages arrive through
 * addAll, which either appends or inserts at an index after dropping duplicates by id; its isEdge
 * flag controls whether the footer row is shown.
 */
package com.talnotec.app.main.notifications.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.data.models.response.main.NotificationItemData
import com.talnotec.app.main.notifications.viewholders.NotificationsFooterViewHolder
import com.talnotec.app.main.notifications.viewholders.NotificationsItemViewHolder
import com.talnotec.app.utility.TimeFormatUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class NotificationsAdapter(context: Context?, private val notificationItemCallback: NotificationItemCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the constructor context; onCreateViewHolder rebuilds it from the parent's
     * context if it is null.
     */
    private var inflater: LayoutInflater?
    private var isEdge = false

    private val notificationItemDataList: MutableList<NotificationItemData> = ArrayList()

    init {
        inflater = LayoutInflater.from(context)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // Any view type other than the notification layout id gets the footer layout.
        return if (viewType == TYPE_NOTIFICATION) {
            val view = inflater!!.inflate(R.layout.item_notification, parent, false)
            NotificationsItemViewHolder(view)
        } else {
            val view = inflater!!.inflate(R.layout.item_notification_footer, parent, false)
            NotificationsFooterViewHolder(view)
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have no data to bind.
        if (holder.itemViewType == TYPE_NOTIFICATION) {
            configureNotificationItem(holder as NotificationsItemViewHolder, position)
        }
    }


    private fun configureNotificationItem(notificationsItemViewHolder: NotificationsItemViewHolder, position: Int) {

        val notificationItemData = notificationItemDataList[position]


        val notificationTimeStamp = notificationItemData.ts
        val notificationMessage = notificationItemData.msg
        // Null only when uri is null; an unparsable uri gives 0, which still counts as a target.
        val notificationTarget = notificationItemData.uri?.let { splitUriInSections(it) }
        val notificationTargetUri = notificationItemData.uri
        val notificationTitle = notificationItemData.title
        val notificationType = notificationItemData.type
        val notificationViewed = notificationItemData.viewed


        // UI Components
        val notificationLayout = notificationsItemViewHolder.notificationLayout
        val notificationPhotoImageView = notificationsItemViewHolder.photoImageView
        val notificationTitleTextView = notificationsItemViewHolder.titleTextView
        val notificationDateTextView = notificationsItemViewHolder.dateTextView
        val notificationMessageTextView = notificationsItemViewHolder.messageTextView


        // Viewed items are drawn at half opacity. Because the step at the end of this method sets
        // viewed to true, the next bind of the same item shows it dimmed.
        notificationLayout.alpha = if (notificationViewed == true) 0.5f else 1f

        // Set user profile picture
        notificationPhotoImageView.setImageResource(R.mipmap.app_launcher)

        // Set notification message
        notificationMessage?.let {
            notificationMessageTextView.text = notificationMessage
        }


        // Set notification time
        if (notificationTimeStamp != 0L) {
            setNotificationTime(notificationTimeStamp, notificationDateTextView)
        }


        // Set notification title
        notificationTitle?.let {
            notificationTitleTextView.text = notificationTitle
        }


        notificationType?.let {
            when (notificationType) {
                "like" -> {
                }
                "comment" -> {
                }
                "post" -> {
                }
                "photo" -> {
                }
                "video" -> {
                }
                "live" -> {
                }
                "gig" -> notificationsItemViewHolder.itemView.context.getString(R.string.nav_icon_font_tickets)
                else -> {
                }
            }
        }


        // Set on notification clicked listener
        if (notificationTarget != null) {
            // The uri is known to be non-null here, because notificationTarget is only non-null
            // when uri was non-null.
            setOnNotificationItemClicked(notificationLayout, notificationTarget, notificationTargetUri!!, notificationType, notificationItemDataList, position)
        } else {
            notificationLayout.setOnClickListener(null)
        }

        // Set viewed if not
        if (!notificationViewed) {
            notificationItemData.viewed = true
            notificationItemCallback.notificationItemViewed(notificationItemData.id, position)
        }
    }


    /**
     * The timestamp is in seconds and is multiplied by 1000 to get the milliseconds Date expects;
     * for example, 1,700,000,000 becomes 1,700,000,000,000 ms.
     */
    private fun setNotificationTime(timeStamp: Long, notificationDateTextView: TextView) {

        // Get current date time
        val currentCal = Calendar.getInstance()
        val currentTime = currentCal.time

        // Get time when Notification was created
        val notificationTime = Date(timeStamp * 1000)

        // Get the time ago string
        val timeAgo = TimeFormatUtil.getTimeAgo(notificationTime, currentTime)

        // Set time string
        notificationDateTextView.text = timeAgo
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits one position past the last item; with 10 items, position 10 is the
        // footer.
        return if (position == notificationItemDataList.size) TYPE_FOOTER else TYPE_NOTIFICATION
    }


    override fun getItemCount(): Int {
        // the list is not empty and not at the end
        return if (!isEdge && !notificationItemDataList.isEmpty()) {
            notificationItemDataList.size + 1
        } else notificationItemDataList.size


        // if the list is edge (i.e there is no more data available, simply return the count of available posts
    }


    /**
     * The id is simply the adapter position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * With atIndex, new items whose id is already in the list are dropped and the rest are
     * inserted at atIndex. For example, existing ids [5, 6] plus new [4, 5] at index 0 give [4, 5,
     * 6]. Without atIndex, every item is appended with no duplicate check.
     */
    fun addAll(notificationItemDataList: List<NotificationItemData>, isEdge: Boolean, atIndex: Int? = null) {
        this.isEdge = isEdge
        atIndex?.let {
            val filteredNotificationItems = notificationItemDataList.filter { newItem -> this.notificationItemDataList.none { newItem.id == it.id } }
            this.notificationItemDataList.addAll(atIndex, filteredNotificationItems)
            // A full refresh is used when the edge is reached, because the footer row disappears
            // and the item count changes by more than the inserted range.
            if (this.isEdge) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(atIndex, filteredNotificationItems.size)
            }
        } ?: kotlin.run {
            val oldSize = this.notificationItemDataList.size
            this.notificationItemDataList.addAll(notificationItemDataList)
            // The first page, or the last page, triggers a full refresh. Otherwise, with 10 old
            // items and 5 new ones, the range inserted starts at 10 and has 5 items.
            if (isEdge || oldSize == 0) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(oldSize, notificationItemDataList.size)
            }
        }
    }


    fun clear() {
        this.notificationItemDataList.clear()
        notifyDataSetChanged()
    }


    /**
     * The position must be a valid data index; the footer position is not one.
     */
    fun removeAt(position: Int) {
        this.notificationItemDataList.removeAt(position)
        notifyItemRemoved(position)
    }

    private fun setOnNotificationItemClicked(notificationLayout: RelativeLayout,
                                             notificationTarget: Int,
                                             notificationTargetUri: String,
                                             notificationAssetType: String?,
                                             notificationItemDataList: List<NotificationItemData>,
                                             position: Int) {

        // The click reads the list and position captured when the row was bound. It tints the row
        // gray, reports the click, and then sets the row back to white on the main looper 100 ms
        // later.
        notificationLayout.setOnClickListener {

            // Change background color
            setNotificationBackground(notificationLayout, true)

            // Post the event
            notificationItemCallback.notificationItemClicked(
                notificationItemDataList[position].id,
                notificationTarget,
                notificationTargetUri,
                notificationAssetType,
                position,
                notificationItemDataList[position].isAssociatedWithFanWall,
                notificationItemDataList[position].isAssociatedWithPremiumWall)

            // Change background color back to white
            Handler(Looper.getMainLooper()).postDelayed({ setNotificationBackground(notificationLayout, false) }, 100)
        }
    }


    private fun setNotificationBackground(notificationLayout: RelativeLayout, isItemClicked: Boolean) {
        if (isItemClicked) {
            notificationLayout.setBackgroundColor(ContextCompat.getColor(notificationLayout.context, R.color.grayLightColor))
        } else {
            notificationLayout.setBackgroundColor(Color.WHITE)
        }
    }

    interface NotificationItemCallback {
        fun notificationItemClicked(notificationId: Int, uriId: Int, uri: String, assetType: String?, position: Int, relatedToFanWall: Boolean, relatedToPremiumWall: Boolean)
        fun notificationItemViewed(notificationId: Int, position: Int)
    }

    private fun splitUriInSections(string: String): Int {
        return try {
            val sections: Array<String?> =
                string.split("/".toRegex()).toTypedArray()
            (sections[3] ?: "0").toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The view types are layout ids, so the footer and notification types are always distinct
     * values.
     */
    companion object {
        private val TYPE_FOOTER = R.layout.item_notification_footer
        private val TYPE_NOTIFICATION = R.layout.item_notification
    }
}
