/*
 * Binds one IUser into a mention row: the username, the avatar loaded through Glide, the text and
 * background colors, and a click handler. A click reports the user to the listener with
 * fromMentionsList set to true. The color scheme comes from two inputs: whether the user's color
 * is empty, and the useDefaultColors flag. setProfilePicture chooses the image source from the
 * user's role and avatar URL.
 */
package com.talnotec.app.main.mentions

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talnotec.app.addHeaderToGlideUrl
import com.talnotec.app.R
import com.talnotec.app.data.models.response.homefeed.IUser
import com.talnotec.app.main.widget.AvatarView
import com.talnotec.app.utility.Utils

class ViewHolderMentionItemGeneric(itemView: View,
                                   val listener: MentionsRecyclerViewAdapterGeneric.OnMentionUserItemClickListener?)
    : RecyclerView.ViewHolder(itemView) {

    /****** Mention cell views ******/
    private val profilePicture = itemView.findViewById<ImageView>(R.id.profile_picture)
    private var usernameTextView = itemView.findViewById<TextView>(R.id.username_mention)
    private var avatarView = itemView.findViewById<AvatarView>(R.id.avatar_view)
    private var backgroundView = itemView
        .findViewById<ConstraintLayout>(R.id.mention_cell_container)

    /**
     * Every branch sets the text color, the background and the picture, so a recycled row never
     * keeps the previous user's look.
     */
    fun bind(user: IUser, useDefaultColors: Boolean) {
        val picture = user.avatarUrl
        val isArtistOrManager = Utils.isRoleArtistOrManager(user.roleId)

        val username = user.username
        usernameTextView?.text = username

        setProfilePicture(picture, profilePicture, isArtistOrManager, itemView.context)
        // With a null listener, a click does nothing.
        itemView.setOnClickListener {
            listener?.onUserSelected(user, true)
        }

        // Only an exactly empty string selects the theme colors. Any other value goes to
        // Color.parseColor, so it must be in a format that method accepts, such as "#FF8800".
        when (user.color) {
            "" -> {
                // True gives black text on white; false gives light gray text on a transparent
                // background, so the parent's background shows through.
                when (useDefaultColors) {
                    true -> {
                        usernameTextView?.setTextColor(ContextCompat
                            .getColor(itemView.context, R.color.blackColor))
                        backgroundView
                            ?.setBackgroundColor(ContextCompat
                                .getColor(itemView.context, R.color.white))

                    }
                    false -> {
                        usernameTextView?.setTextColor(ContextCompat
                            .getColor(itemView.context, R.color.grayLightColor))
                        backgroundView?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }

            else -> {
                // A custom color changes only the username text; the background still follows
                // useDefaultColors.
                usernameTextView?.setTextColor(Color.parseColor(user.color))

                when (useDefaultColors) {
                    true -> {
                        backgroundView?.setBackgroundColor(ContextCompat
                            .getColor(itemView.context, R.color.white))
                    }
                    else -> {
                        backgroundView?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
    }

    /**
     * Picks the image in priority order. An artist or manager always gets the shared artist icon,
     * even with an avatar URL set. Anyone else with a URL gets that avatar. Everyone else gets the
     * gray placeholder. For example, an artist whose avatarUrl is set still shows the icon.
     */
    private fun setProfilePicture(profilePictureUrl: String?,
                                  profilePictureView: ImageView,
                                  isArtistOrManager: Boolean,
                                  context: Context) {
        when {
            profilePictureUrl != null && !isArtistOrManager -> {
                // The gray drawable shows while the image loads and stays if loading fails.
                Glide.with(context)
                    .load(Uri.parse(profilePictureUrl).addHeaderToGlideUrl())
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(profilePictureView)
            }

            isArtistOrManager -> {
                Glide.with(context)
                    .load(Uri.parse(Utils.getArtistIconUrl(context)).addHeaderToGlideUrl())
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(profilePictureView)
            }

            else -> {
                // Loading the placeholder through Glide, rather than setting it directly, replaces
                // any request still pending on this recycled view, so an older user's slow image
                // cannot appear later.
                Glide.with(context)
                    .load(R.drawable.new_user_image_gray).into(profilePictureView)
            }
        }
    }
}
