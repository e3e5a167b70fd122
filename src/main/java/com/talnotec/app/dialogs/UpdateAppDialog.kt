/*
 * Non-cancellable dialog announcing an available update with the given message; its OK button
 * opens the app's store page. It wraps a separately built AlertDialog. showDialog shows that inner
 * dialog and sets the shared messageShown flag, which the splash screen resets on each creation.
 */
package com.talnotec.app.dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.talnotec.app.R
import com.talnotec.app.databinding.ErrorDialogLayoutBinding
import com.talnotec.app.utility.Utils

class UpdateAppDialog(context: Context, message: String?) : AlertDialog(context) {

    private var binding: ErrorDialogLayoutBinding
    private val alertDialog: AlertDialog

    init {
        val alertDialogBuilder = AlertDialog.Builder(context)
        binding = ErrorDialogLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        alertDialogBuilder.setView(binding.root)
        // setCancelable(false) stops Back and outside taps from dismissing the dialog.
        alertDialog = alertDialogBuilder.setCancelable(false).create()
        // The transparent window background lets the inflated layout's own shape show through.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.errorMessage.text = message
        binding.errorTitle.text = Utils.getStringValue(R.string.update_available, context)
        binding.errorOkButton.setOnClickListener {
            Utils.goToAppGooglePlayStore()
        }
    }

    fun showDialog() {
        messageShown = true
        alertDialog.show()
    }

    companion object {
        @JvmField
        var messageShown = false
    }
}
