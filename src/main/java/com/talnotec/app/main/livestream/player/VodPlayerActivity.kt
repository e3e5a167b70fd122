/*
 * Plays one video whose URL arrives in the launching intent under "url_to_play", hosting the
 * player in a fragment added to the content container and acting as its PlayerCallback. A finished
 * video closes the activity, an error shows a dialog whose dismissal closes it, and the other
 * player events are ignored.
 */
package com.talnotec.app.main.livestream.player

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.talnotec.app.R
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.exoplayer.interfaces.PlayerCallback
import com.talnotec.exoplayer.ui.PlayerFragment

class VodPlayerActivity : FragmentActivity(), PlayerCallback {
    private lateinit var playerFragment: PlayerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)

        val videoUrl = intent.getStringExtra("url_to_play")
        // With no URL extra nothing is added, the screen stays empty and playerFragment stays
        // uninitialized, so reading it then would throw.
        videoUrl?.let {
            playerFragment = PlayerFragment.newInstance(videoUrl)

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_container, playerFragment, "player_fragment_tag")
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.commit()
        }
    }

    override fun onVideoCompleted() {
        finish()
    }

    override fun onVideoResume() {

    }

    override fun onVideoSizeChanged(width: Int, height: Int) {

    }

    override fun onVideoIdle() {

    }

    override fun onVideoPause() {

    }

    override fun onVideoPlay() {

    }

    /**
     * If building or showing the dialog throws, the exception is only logged, and only when it has
     * a message.
     */
    override fun onVideoError(exeption: Exception?) {
        try {
            val errorDialog = ErrorDialog.newInstance(this)
            errorDialog.show()
            errorDialog.setErrorMessage("Can't play this video.")

            // Leaving the dialog in any way ends the activity, so the user never stays on a player
            // that failed.
            errorDialog.setOnDismissListener {
                finish()
            }

        } catch (e: Exception) {
            e.message?.let {
                Log.e("Error dialog", it)
            }
        }

    }

}
