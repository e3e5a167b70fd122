package com.talnotec.app.main.homefeed.makepost

import com.talnotec.app.dialogs.WarningDialog

/**
 * Implementation for when a network connection is available and we need to show the warning dialog
 * Shows the fragment's warning dialog, if there is one
 */
class ShowWarningDialogNetworkAction(private val fragment: MakeAPostFragment) : MakeAPostFragment.ExistingNetworkAction {
    override fun haveNetworkConnection() {
        // No dialog is shown if the fragment has none set.
        val dialog: WarningDialog? = this.fragment.mWarningDialog
        dialog?.show()
    }
}
