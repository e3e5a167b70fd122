/*
 * Looks up every view of a comment row once, when the holder is built, so binding a row only sets
 * values. Each property is non-null, so a layout missing one of these ids makes construction
 * throw.
 */
package com.talnotec.app.main.comments.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.main.widget.AvatarView

/**
 * A comment row: the author's avatar and name, the text, the date, likes and the dots menu.
 */
class ViewHolderCommentItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarView: AvatarView = itemView.findViewById(R.id.avatar_view)
    val profilePicture: ImageView = itemView.findViewById(R.id.profile_picture)
    val authorName: TextView = itemView.findViewById(R.id.username)
    val message: TextView = itemView.findViewById(R.id.comment_cell_message)
    val date: TextView = itemView.findViewById(R.id.date)
    val likesNumber: TextView = itemView.findViewById(R.id.likes_number_text_view)
    val commentDotsMenuButton: ImageView = itemView.findViewById(R.id.dots_menu_button)
    val blockedContentTextView: TextView = itemView.findViewById(R.id.blocked_content_text_view)
}
