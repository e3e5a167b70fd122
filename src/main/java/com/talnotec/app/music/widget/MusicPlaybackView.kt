/*
 * Builds its button, title and seek bar in code and keeps two links to its owner: Callback for
 * user actions and an update lambda for position polling. The owner pushes state in through play,
 * pause and updateProgress. isPlaying is set only by play and pause, and it decides the button's
 * icon and action and whether polling reschedules. Max, progress and seek positions all share
 * whatever unit the owner passes.
 */
package com.talnotec.app.music.widget

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * Now-playing bar of the album screen: play/pause button, track title and a seek bar. While
 * playing it asks its update callback for the position every half second.
 */
class MusicPlaybackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Clicks are only forwarded; the icon changes when the owner answers with play or pause.
     */
    interface Callback {
        fun onPlay()
        fun onSeekTo(position: Long)
        fun onPause()
    }

    private val playPauseButton = ImageButton(context)
    private val titleTextView = TextView(context)
    private val seekBar = SeekBar(context)
    private var callback: Callback? = null
    private var updateCallback: (() -> Unit)? = null
    private var isPlaying = false

    val progress: Int
        get() = seekBar.progress

    private val updateRunnable = object : Runnable {
        override fun run() {
            updateCallback?.invoke()
            // Checked after the update, so an update that leads to pause ends the loop at once.
            if (isPlaying) postDelayed(this, UPDATE_INTERVAL_MS)
        }
    }

    init {
        orientation = VERTICAL
        val controls = LinearLayout(context)
        controls.orientation = HORIZONTAL
        controls.gravity = Gravity.CENTER_VERTICAL
        playPauseButton.setImageResource(android.R.drawable.ic_media_play)
        playPauseButton.setOnClickListener {
            if (isPlaying) callback?.onPause() else callback?.onPlay()
        }
        titleTextView.maxLines = 1
        titleTextView.ellipsize = TextUtils.TruncateAt.END
        controls.addView(playPauseButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 lets the title take all the space left beside the button.
        controls.addView(titleTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(controls, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Drag moves are not reported; onSeekTo fires once, when the thumb is released.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                callback?.onSeekTo(seekBar.progress.toLong())
            }
        })
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setUpdateCallback(updateCallback: () -> Unit) {
        this.updateCallback = updateCallback
    }

    fun setSongTitle(title: CharSequence?) {
        titleTextView.text = title
    }

    fun setMaxDuration(duration: Int) {
        seekBar.max = duration
    }

    fun play(position: Long) {
        // SeekBar clamps the value into 0..max.
        seekBar.progress = position.toInt()
        isPlaying = true
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause)
        // Removing first keeps a single loop: two play calls would otherwise post two runnables
        // and poll twice per interval.
        removeCallbacks(updateRunnable)
        postDelayed(updateRunnable, UPDATE_INTERVAL_MS)
    }

    fun pause(position: Long) {
        seekBar.progress = position.toInt()
        isPlaying = false
        playPauseButton.setImageResource(android.R.drawable.ic_media_play)
        removeCallbacks(updateRunnable)
    }

    /**
     * The state's position is extrapolated from the time it was reported at the given speed.
     */
    fun updateProgress(position: Long, lastPositionUpdateTime: Long, playbackSpeed: Float) {
        // Example: position 10000 reported 1500 ms ago at speed 1 gives 11500; at speed 0, as when
        // paused, it stays 10000.
        val elapsed = SystemClock.elapsedRealtime() - lastPositionUpdateTime
        seekBar.progress = (position + elapsed * playbackSpeed).toInt()
    }

    override fun onDetachedFromWindow() {
        // Stops polling once the view leaves the window.
        removeCallbacks(updateRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 500L
    }
}
