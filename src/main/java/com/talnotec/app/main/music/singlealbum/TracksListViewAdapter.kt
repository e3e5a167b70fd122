/*
 * Holds its own copy of an album's track items, replaced wholesale by refresh. Each row reads its
 * number, title and rate from the item's extras and checks the UserDetails singleton at bind time,
 * so a change of subscription shows only after a rebind. Taps pass the item, its current position
 * and the rate to the callback, which decides what happens.
 */
package com.talnotec.app.main.music.singlealbum

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.databinding.ItemMusicAlbumTrackBinding
import com.talnotec.app.utility.UserDetails

/**
 * Rows of an album's tracks. A track whose rate is not "0" shows the premium mark to users who
 * may not play it.
 */
class TracksListViewAdapter(private val actionCallback: ActionCallback) :
    RecyclerView.Adapter<TracksListViewAdapter.TrackViewHolder>() {

    interface ActionCallback {
        fun onItemClick(mediaItem: MediaBrowserCompat.MediaItem, position: Int, rate: String)
    }

    private val tracks = mutableListOf<MediaBrowserCompat.MediaItem>()

    fun refresh(children: List<MediaBrowserCompat.MediaItem>) {
        tracks.clear()
        tracks.addAll(children)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        return TrackViewHolder(ItemMusicAlbumTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val mediaItem = tracks[position]
        val extras = mediaItem.description.extras
        // A missing rate counts as "0", so the track is free.
        val rate = extras?.getString("track_item_rate") ?: "0"
        val userDetails = UserDetails.getInstance()
        val isLocked = rate != "0" && !userDetails.isSubscribed && !userDetails.isArtistOrManager
        // Bundle.getLong gives 0 for a missing key, so the position-plus-one fallback applies only
        // when extras is null.
        holder.binding.trackNumber.text = (extras?.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER) ?: (position + 1L)).toString()
        holder.binding.trackName.text = mediaItem.description.title
        holder.binding.premiumMusicIcon.visibility = if (isLocked) View.VISIBLE else View.GONE
        holder.binding.trackLayout.setOnClickListener {
            // The position is read at tap time, so it is current even if rows shifted after
            // binding.
            actionCallback.onItemClick(mediaItem, holder.bindingAdapterPosition, rate)
        }
    }

    override fun getItemCount(): Int = tracks.size

    class TrackViewHolder(val binding: ItemMusicAlbumTrackBinding) : RecyclerView.ViewHolder(binding.root)
}
