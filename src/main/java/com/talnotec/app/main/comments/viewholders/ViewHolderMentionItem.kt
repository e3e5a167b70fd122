/*
 * Binds one user row in a mentions list. bind sets the username and its color, loads an avatar
 * with Glide, and forwards taps to the adapter's listener. The avatar comes from a shared artist
 * icon when the user's role is artist or manager, from the user's own URL otherwise, or from a
 * local gray drawable when that URL is null. Each remote load passes its URI through
 * addHeaderToGlideUrl and shows the same gray drawable while loading and on error.
 */
package com.talnotec.app.main.comments.viewholders

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talnotec.app.addHeaderToGlideUrl
import com.talnotec.app.R
import com.talnotec.app.data.models.response.homefeed.User
import com.talnotec.app.main.comments.adapter.MentionsRecyclerViewAdapter
import com.talnotec.app.main.widget.AvatarView
import com.talnotec.app.utility.Utils

/**
 * The listener is nullable; when it is null, tapping a row does nothing.
 */
class ViewHolderMentionItem(itemView: View, val listener: MentionsRecyclerViewAdapter.OnMentionUserItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val profilePicture: ImageView = itemView.findViewById(R.id.profile_picture)
    var avatarView: AvatarView = itemView.findViewById(R.id.avatar_view)
    var username: TextView? = itemView.findViewById(R.id.username_mention)

    fun bind(user: User) {
        val iconUrl = user.avatarUrl
        val isArtistOrManager = Utils.isRoleArtistOrManager(user.roleId)
        // The black set here is overwritten two lines below by the user's own color.
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on an
        // unknown value.
        username?.setTextColor(ContextCompat.getColor(itemView.context, R.color.blackColor))
        username?.text = user.username
        username?.setTextColor(Color.parseColor(user.color))

        setProfilePicture(iconUrl, profilePicture, isArtistOrManager, itemView.context)
        // The click listener is replaced on every bind, so a recycled row reports the user it
        // currently shows.
        itemView.setOnClickListener {
            listener?.onUserSelected(user)
        }
    }

    private fun setProfilePicture(profilePictureUrl: String?, profilePictureView: ImageView, isArtistOrManager: Boolean, context: Context) {
        // The role check outranks the URL. An artist or manager gets the artist icon even when
        // their own avatar URL is set. The context parameter is used only to look up that icon
        // URL.
        if (profilePictureUrl != null && !isArtistOrManager) {
            val userPictureURI = Uri.parse(profilePictureUrl)
            Glide.with(profilePictureView.context)
                    .load(userPictureURI.addHeaderToGlideUrl())
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(profilePictureView)
        } else if (isArtistOrManager) {
            val userPictureURI = Uri.parse(Utils.getArtistIconUrl(context))
            Glide.with(profilePictureView.context)
                    .load(userPictureURI.addHeaderToGlideUrl())
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(profilePictureView)
        } else {
            Glide.with(profilePictureView.context).load(R.drawable.new_user_image_gray).into(profilePictureView)
        }
    }
}
