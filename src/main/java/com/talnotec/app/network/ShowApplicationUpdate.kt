/*
 * Builds an UpdateAppDialog from the given context and message and shows it straight away; nothing
 * is returned or kept.
 */
package com.talnotec.app.network

import android.content.Context
import com.talnotec.app.dialogs.UpdateAppDialog

/**
 * Shows the "update available" dialog for a 410 answer met by the given interceptor; runs on the
 * main thread.
 */
fun showApplicationUpdate(context: Context, message: String, interceptor: CustomHttpInterceptor) {
    UpdateAppDialog(context, message).showDialog()
}
