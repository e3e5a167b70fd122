/*
 * A RecyclerView adapter that shows a list of IUser mention rows, inflating item_mention_cell for
 * each one and binding it with default colors. It keeps its own list, and the click listener is
 * handed to each view holder when that holder is created.
 */
package com.talnotec.app.main.mentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnotec.app.R
import com.talnotec.app.data.models.response.homefeed.IUser
import com.talnotec.app.data.models.response.live.LiveComment

class MentionsRecyclerViewAdapterGeneric(private var mentionsList: MutableList<IUser>)
    : RecyclerView.Adapter<ViewHolderMentionItemGeneric>() {

    interface OnMentionUserItemClickListener {
        fun onUserSelected(user: IUser, fromMentionsList: Boolean)
        fun onAvatarClicked(liveComment: LiveComment)
    }

    var onMentionUserItemClickListener: OnMentionUserItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderMentionItemGeneric {
        val mentionCellView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mention_cell, parent, false)
        // The listener is captured when the holder is built, so assign
        // onMentionUserItemClickListener before the list first lays out; holders created earlier
        // keep the older value.
        return ViewHolderMentionItemGeneric(mentionCellView, onMentionUserItemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolderMentionItemGeneric, position: Int) {
        // Passing true always gives the white background, and a black username when the user has
        // no color of their own.
        holder.bind(mentionsList[position], true)
    }

    override fun getItemCount(): Int {
        return mentionsList.size
    }

    /**
     * Replaces the current rows rather than appending, then redraws the whole list.
     */
    fun addAll(list: List<IUser>) {
        mentionsList.clear()
        mentionsList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        this.mentionsList.clear()
        notifyDataSetChanged()
    }
}
