/*
 * Builds and shows a bottom-sheet picker that offers one button per streaming service with a known
 * link for a media item. Callers first fill the URI fields through setServicesUri and set
 * mediaItem and position, then call show, then attach the in-app handler with
 * setPlayInAppButtonListener. Each show inflates fresh views, shows only the buttons whose URI is
 * non-empty, and binds each button to the URI value it has at that moment. Dismissing the sheet
 * empties all four URIs, so setServicesUri has to run again before the next show.
 */
package com.talnotec.app.main.music.singlealbum

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talnotec.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Its own context drives the dialog, the package lookups and every activity launch.
 */
class ServicesPickerDialog : LinearLayout {

    private lateinit var spotifyButton: Button
    private lateinit var appleButton: Button
    private lateinit var googleButton: Button
    private lateinit var talnotecButton: Button
    private lateinit var cancelDialogButton: Button

    /**
     * Read only when the in-app button is clicked, so the values current at click time are the
     * ones passed on.
     */
    var mediaItem: MediaBrowserCompat.MediaItem? = null

    private lateinit var alertDialog: BottomSheetDialog
    private var playInAppCallback: PlayInAppCallback? = null

    /**
     * An empty string marks a service as unavailable, and its button is hidden.
     */
    var appleServiceUri: String = ""
    var talnotecServiceUri: String = ""
    var googleServiceUri: String = ""
    var spotifyServiceUri: String = ""

    var position: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * initViews must run first, because every later step touches the buttons it binds. Visibility
     * and URIs are read once here, so changing the fields afterwards does not alter a sheet that
     * is already open.
     */
    private fun createAlertDialogForView(context: Context) {
        val serviceItemsDialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_service_items, null, false)

        initViews(serviceItemsDialogView)

        alertDialog = BottomSheetDialog(context)
        alertDialog.setContentView(serviceItemsDialogView)

        handleButtonsVisibility()
        setOnDismissListener()
        setSpotifyButtonClickListeners(spotifyServiceUri)
        setAppleMusicButtonClickListeners(appleServiceUri)
        setGoogleMusicButtonClickListeners(googleServiceUri)
        setCancelButtonClickListener()
    }

    fun show() {
        val context = context
        // Any setPlayInAppButtonListener call must come after this, because talnotecButton is only
        // bound here.
        createAlertDialogForView(context)
        alertDialog.show()
    }

    private fun initViews(dialogView: View) {
        appleButton = dialogView.findViewById(R.id.appleButton)
        talnotecButton = dialogView.findViewById(R.id.talnotecButton)
        googleButton = dialogView.findViewById(R.id.googleButton)
        spotifyButton = dialogView.findViewById(R.id.spotifyButton)
        cancelDialogButton = dialogView.findViewById(R.id.cancelDialogButton)
    }

    private fun handleButtonsVisibility() {
        setViewVisibility(appleButton, appleServiceUri.isNotEmpty())
        setViewVisibility(talnotecButton, talnotecServiceUri.isNotEmpty())
        setViewVisibility(googleButton, googleServiceUri.isNotEmpty())
        setViewVisibility(spotifyButton, spotifyServiceUri.isNotEmpty())
    }

    private fun setViewVisibility(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setOnDismissListener() {
        // Runs however the sheet closes, whether from a button, the back key or a swipe.
        alertDialog.setOnDismissListener {
            appleServiceUri = ""
            talnotecServiceUri = ""
            googleServiceUri = ""
            spotifyServiceUri = ""
        }
    }

    /**
     * Each show creates a new talnotecButton, so this must be called again after every show. The
     * callback is stored only when the button is clicked, so until then playInAppCallback stays
     * null.
     */
    fun setPlayInAppButtonListener(playInAppCallback: PlayInAppCallback) {
        // Throws if called before show, since talnotecButton is a lateinit bound in initViews.
        talnotecButton.setOnClickListener {
            this.playInAppCallback = playInAppCallback
            this.playInAppCallback?.playInApp(mediaItem, position)
            alertDialog.dismiss()
        }
    }

    private fun setSpotifyButtonClickListeners(trackUri: String) {
        spotifyButton.setOnClickListener {
            openTrackInSpotifyApp(trackUri)
            alertDialog.dismiss()
        }
    }

    private fun setAppleMusicButtonClickListeners(trackUri: String) {
        appleButton.setOnClickListener {
            openTrackInAppleMusicApp(trackUri)
            alertDialog.dismiss()
        }
    }

    private fun setGoogleMusicButtonClickListeners(trackUri: String) {
        googleButton.setOnClickListener {
            openTrackInGoogleMusicApp(trackUri)
            alertDialog.dismiss()
        }
    }

    private fun setCancelButtonClickListener() {
        cancelDialogButton.setOnClickListener { alertDialog.dismiss() }
    }

    private fun openTrackInSpotifyApp(trackUri: String) {
        val packageManager = context.packageManager

        // A missing app sends the same link to whatever handles it as a plain view intent.
        if (isPackageInstalled("com.spotify.music", packageManager)) {
            launchThirdPartyAppActivity(trackUri, "spotify")
        } else {
            openBrowserActivity(trackUri)
        }
    }

    private fun openTrackInAppleMusicApp(trackUri: String) {
        // Always opens the link as a plain view intent, without checking for an installed app.
        openBrowserActivity(trackUri)
    }

    private fun openTrackInGoogleMusicApp(trackUri: String) {
        val packageManager = context.packageManager

        if (isPackageInstalled("com.google.android.store", packageManager)) {
            launchThirdPartyAppActivity(trackUri, "google")
        } else {
            openBrowserActivity(trackUri)
        }
    }

    private fun launchThirdPartyAppActivity(trackUri: String, serviceName: String) {
        val appIntent = Intent(Intent.ACTION_VIEW)
        // A link whose path is "/album/abc123" becomes "spotify:album:abc123". A link with no path
        // leaves the id null, which appears as the text "null".
        appIntent.data = Uri.parse("$serviceName:album:${getAlbumIdSubStringFromUri(trackUri)}")
        // Needed because the context here need not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(context, appIntent, null)
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // Flags 0 asks only for basic info. A package that cannot be found throws
            // NameNotFoundException, which is mapped to false below.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun openBrowserActivity(trackUri: String) {
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(trackUri)
        )
        ContextCompat.startActivity(context, webIntent, null)
    }

    // The album id is the last path segment of the service link.
    private fun getAlbumIdSubStringFromUri(uri: String?): String? {
        val albumUri = Uri.parse(uri)
        var albumId: String? = null

        albumUri.path?.let {
            // When the path has no '/', lastIndexOf gives -1 and the whole path is returned. A
            // trailing '/' gives an empty id.
            albumId = it.substring(it.lastIndexOf('/') + 1)
        }

        return albumId
    }

    /**
     * The `!!` throws if the description carries no extras. A key that is absent leaves its field
     * as it was, so a URI from an earlier item survives unless a dismiss emptied it in between.
     */
    fun setServicesUri(mediaItem: MediaBrowserCompat.MediaItem) {
        if (mediaItem.description.extras!!.getString("Apple Music") != null) {
            appleServiceUri = mediaItem.description.extras?.getString("Apple Music") ?: ""
        }

        if (mediaItem.description.extras!!.getString("Talnotec") != null) {
            talnotecServiceUri = mediaItem.description.extras?.getString("Talnotec") ?: ""
        }

        if (mediaItem.description.extras!!.getString("Google Music") != null) {
            googleServiceUri = mediaItem.description.extras?.getString("Google Music") ?: ""
        }

        if (mediaItem.description.extras!!.getString("Spotify") != null) {
            spotifyServiceUri = mediaItem.description.extras?.getString("Spotify") ?: ""
        }
    }
}
