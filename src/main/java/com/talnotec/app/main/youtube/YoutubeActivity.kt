/*
 * Binds the player view to the activity lifecycle, then loads the video id extra from the start
 * once the player reports ready.
 */
package com.talnotec.app.main.youtube

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.talnotec.app.databinding.ActivityYoutubeBinding

/**
 * Plays the YouTube video whose id comes in the "videoId" extra.
 */
class YoutubeActivity : FragmentActivity() {

    private lateinit var binding: ActivityYoutubeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty id, which is still passed to loadVideo.
        val videoId = intent.getStringExtra("videoId") ?: ""
        // As a lifecycle observer, the player view follows the activity's lifecycle events, so no
        // onDestroy cleanup is written here.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }
}
