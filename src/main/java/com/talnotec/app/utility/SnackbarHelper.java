/*
 * Shows Snackbars over the content root of the context, with white message text. The last Snackbar
 * is kept so a callback can be attached to it. Both show methods cast the context to Activity,
 * while dispatchSettingsIntent needs only a Context. The text-only variant upper-cases the
 * message. The action variant keeps the case, uses LENGTH_LONG and allows up to three lines.
 */
package com.talnotec.app.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.talnotec.app.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {
  private Context mContext;
  /**
   * The most recently shown Snackbar, replaced by each show call.
   */
  private Snackbar snackbar;

  public SnackbarHelper(Context context) {
    this.mContext = context;
  }

  public void showSnackBarWithText(String text, int length) {
    snackbar = Snackbar.make(((Activity) mContext).findViewById(android.R.id.content), text.toUpperCase(), length);
    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
    snackbar.show();
  }

  public void showSnackBarWithText(String text) {
    showSnackBarWithText(text, Snackbar.LENGTH_SHORT);
  }

  public Snackbar showSnackBarWithAction(String message, String action, View.OnClickListener listener) {
    snackbar = Snackbar.make(((Activity) mContext).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setAction(action, listener);
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(Color.WHITE);
    textView.setMaxLines(3);
    snackbar.show();

    return snackbar;
  }

  /**
   * Attaches only to the latest Snackbar, and does nothing before the first show call.
   */
  public void setCallback(Snackbar.Callback callback) {
    if (snackbar != null) {
      snackbar.addCallback(callback);
    }
  }

  /**
   * Opens the system app-details settings page for this package through a "package:" URI. NEW_TASK
   * lets a non-activity context start it, and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps the page
   * out of the back stack and the recents list.
   */
  public void dispatchSettingsIntent() {
    Intent i = new Intent();
    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    i.addCategory(Intent.CATEGORY_DEFAULT);
    i.setData(Uri.parse("package:" + mContext.getPackageName()));
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    mContext.startActivity(i);
  }
}
