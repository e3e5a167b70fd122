/*
 * Keeps its own copy of the album items and fills each cell from the item's description extras.
 * replaceAll both swaps the data and toggles the empty-state view the caller passes in, so it must
 * be given that view on every change. gridWidth is the whole grid's width in pixels, and covers
 * are requested at half of it.
 */
package com.talnotec.app.main.music.albums

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.databinding.ItemMusicAlbumBinding
import com.talnotec.app.utility.Utils

/**
 * Album cells of the two-column music grid; a tap reports the album's media id.
 */
class MusicGridViewAdapter(private val gridWidth: Int, private val actionCallback: ActionCallback) :
    RecyclerView.Adapter<MusicGridViewAdapter.AlbumViewHolder>() {

    interface ActionCallback {
        fun onItemClick(id: String)
    }

    private val albums = mutableListOf<MediaBrowserCompat.MediaItem>()

    /**
     * The empty message shows when the new list has no albums.
     */
    fun replaceAll(children: List<MediaBrowserCompat.MediaItem>, noAlbumsMessage: TextView) {
        albums.clear()
        albums.addAll(children)
        noAlbumsMessage.visibility = if (albums.isEmpty()) View.VISIBLE else View.GONE
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(ItemMusicAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = albums[position]
        val extras = album.description.extras
        // The album name from the extras wins; the plain title is used when the extras or that key
        // are missing.
        holder.binding.albumTitle.text = extras?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: album.description.title
        // Keeps the year part of the date, e.g. "2019-03-01" gives "2019"; with no date the text
        // is cleared.
        holder.binding.albumYear.text = extras?.getString(MediaMetadataCompat.METADATA_KEY_DATE)?.take(4)
        val coverUrl = extras?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        if (coverUrl != null) {
            // Half the width for one of two columns, e.g. a 1080 px grid asks for 540 px covers.
            holder.binding.albumImage.setImageURI(Utils.getImageUrlByWidth(coverUrl, gridWidth / 2))
        }
        holder.itemView.setOnClickListener {
            // An item without a media id ignores the tap.
            album.mediaId?.let { actionCallback.onItemClick(it) }
        }
    }

    override fun getItemCount(): Int = albums.size

    class AlbumViewHolder(val binding: ItemMusicAlbumBinding) : RecyclerView.ViewHolder(binding.root)
}
