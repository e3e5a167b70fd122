package com.talnotec.app.main.homefeed.makepost

import android.app.Activity
import com.talnotec.app.R
import com.talnotec.app.main.mediapicker.MediaPickerDialog
import com.talnotec.app.utility.Utils

/**
 * Implementation for when a network connection is available and we need to show the media picker
 *
 * Displays the media picker dialog, hides the keyboard and sets the done button text to "edit"
 */
class ShowMediaPickerNetworkAction(private val fragment: MakeAPostFragment) : MakeAPostFragment.ExistingNetworkAction {
    override fun haveNetworkConnection() {
        // The dialog opens before the keyboard is hidden, and the done button then reads "edit" to
        // show that media is attached.
        this.fragment.showMediaPickerDialog(MediaPickerDialog.TYPE_MAKE_POST)
        Utils.hideSoftInput(fragment.activity as Activity?)
        fragment.binding.donePostButton.setText(R.string.edit)
    }
}
