/*
 * Wraps one AlertDialog, built up front with a bare ProgressBar as its content, so showDialog and
 * cancel both act on that same instance.
 */
package com.talnotec.app.dialogs;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * A spinner shown while a request runs; it cannot be dismissed by the user.
 */
public class LoadingAlertDialog {

    private final AlertDialog alertDialog;

    public LoadingAlertDialog(Activity activity) {
        alertDialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
    }

    public void showDialog() {
        alertDialog.show();
    }

    /**
     * This is how the dialog gets closed, since setCancelable(false) makes it ignore back presses
     * and outside taps.
     */
    public void cancel() {
        alertDialog.cancel();
    }
}
