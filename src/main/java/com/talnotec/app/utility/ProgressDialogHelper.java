/*
 * Shows a full-screen, transparent loading dialog over an activity. It is either a plain tinted
 * spinner, or a donut progress ring with a message, an MB counter and a cancel button. Each start
 * call builds a new inner Dialog from loader_error_view and binds the view fields to it, so the
 * update, message and visibility methods need a start call to have run first. Cancel requests from
 * the button or the back key go through cancelClicked, and may show a confirmation AlertDialog
 * before calling the owner's callback. cancelDialog closes both dialogs and resets the transcoding
 * flag.
 */
package com.talnotec.app.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.R;
import com.talnotec.app.utility.animations.DonutProgress;

import java.text.DecimalFormat;

public class ProgressDialogHelper extends Dialog {
  private static final String TAG = ProgressDialogHelper.class.getSimpleName();
  /**
   * Chooses the cancel path in cancelClicked. False asks for confirmation first, and true calls
   * the callback at once. cancelDialog resets it to false.
   */
  private Boolean isTranscodingDialog = false;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.donut_progress) DonutProgress donutProgress;
  @BindView(R.id.error_image) ImageView errorImage;
  @BindView(R.id.error_message_text) TextView errorMessage;
  @BindView(R.id.progress_message) TextView progressMessage;
  @BindView(R.id.progress_text) TextView progressText;
  @BindView(R.id.cancel_button) Button cancelButton;
  /**
   * The dialog that is actually shown. Each start call replaces it, and cancelDialog cancels it.
   */
  private Dialog alertDialog;
  /**
   * The confirmation prompt, kept so that cancelDialog and setDialogMessage can close it if it is
   * still open.
   */
  private AlertDialog cancellationDialog;
  private Activity activity;
  private ProgressDialogHelperCallback callback;
  /**
   * Formats MB counts with two fixed decimals, so 1.5 becomes "1.50".
   */
  private DecimalFormat decimalFormat = new DecimalFormat("0.00");

  public ProgressDialogHelper(@NonNull Activity activity, ProgressDialogHelperCallback callback) {
    super(activity);
    this.activity = activity;
    this.callback = callback;
  }

  public void startSimpleDialog(@ColorInt int color) {
    alertDialog = new Dialog(activity);
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    alertDialog.setContentView(R.layout.loader_error_view);
    // Fills the @BindView fields from the inner dialog's views. The helper's own Dialog window is
    // never shown or bound here.
    ButterKnife.bind(this, alertDialog);

    errorImage.setVisibility(View.INVISIBLE);
    errorMessage.setVisibility(View.INVISIBLE);
    donutProgress.setVisibility(View.GONE);
    progressMessage.setVisibility(View.GONE);
    progressText.setVisibility(View.GONE);
    // MULTIPLY tints the indeterminate spinner drawable with the caller's color.
    progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    progressBar.setVisibility(View.VISIBLE);
    Window window = alertDialog.getWindow();
    // Covers the whole screen and turns off dimming, so together with the transparent background
    // the activity stays visible behind the loader.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.show();
  }

  public void startDonutDialog(int messageId, Boolean isTranscodingDialog) {
    alertDialog = new Dialog(activity);
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    alertDialog.setContentView(R.layout.loader_error_view);
    ButterKnife.bind(this, alertDialog);

    donutProgress.setVisibility(View.VISIBLE);
    progressMessage.setVisibility(View.VISIBLE);
    progressText.setVisibility(this.isTranscodingDialog ? View.GONE : View.VISIBLE);
    cancelButton.setVisibility(View.VISIBLE);
    progressMessage.setText(messageId);
    donutProgress.setProgress(0);
    Window window = alertDialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Returning true when back is released consumes the key, so the system does not dismiss the
    // dialog and the cancel flow decides instead. Every other key falls through to default
    // handling.
    alertDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
      // Back is handled on release, not on press
      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
        return false;
      }
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        cancelClicked();
        return true;
      }
      return false;
    });
    alertDialog.show();
  }

  /**
   * With isTranscoding false, the donut is swapped for the indeterminate spinner, tinted with the
   * theme's colorAccent.
   */
  public void setProgressTextVisibility(Boolean isTranscoding) {
    progressMessage.setVisibility(View.VISIBLE);
    if (isTranscoding) {
      donutProgress.setVisibility(View.VISIBLE);
    } else {
      donutProgress.setVisibility(View.GONE);
      progressBar.getIndeterminateDrawable().setColorFilter(Utils.themeAttributeToColor(R.attr.colorAccent, getContext()), PorterDuff.Mode.MULTIPLY);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  public void updateDonutProgress(int uploaded, int total) {
    // The 100L makes the multiplication long, so it does not overflow int for large uploads. A
    // total of zero or below gives 0 instead of dividing by zero. For example, 5242880 of 10485760
    // gives 50, and the text "5.00MB/10.00MB".
    long progress = total > 0 ? uploaded * 100L / total : 0L;
    donutProgress.setProgress((int) progress);
    String progressString = toMb(uploaded) + "MB" + "/" + toMb(total) + "MB";
    progressText.setText(progressString);
  }

  public void updateDonutProgress(int progress) {
    donutProgress.setProgress(progress);
  }


  private String toMb(long bytes) {
    // Float division by 1048576, so 1572864 bytes gives 1.5, shown as "1.50".
    return decimalFormat.format(bytes * 1.0f / (1024 * 1024));
  }

  /**
   * The null checks let this run before any start call or confirmation prompt.
   */
  public void cancelDialog() {
    isTranscodingDialog = false;
    if (cancellationDialog != null) {
      cancellationDialog.cancel();
    }
    if (alertDialog != null) {
      alertDialog.cancel();
    }
  }

  /**
   * Closes a pending confirmation prompt so it does not stay open over the updated message.
   */
  public void setDialogMessage(String message) {
    if (cancellationDialog != null) {
      cancellationDialog.cancel();
    }
    progressMessage.setText(message);
  }

  /**
   * Reached from the bound cancel button and from the back-key release in startDonutDialog.
   */
  @OnClick(R.id.cancel_button)
  public void cancelClicked() {
    if (!isTranscodingDialog) {
      showCancelConfirmationDialog();
    } else {
      callback.cancelUploadRequest();
    }
  }

  /**
   * "Yes" calls the callback only if one was given, then closes the prompt. "No" just closes it.
   * Neither choice closes the progress dialog itself.
   */
  private void showCancelConfirmationDialog() {
    cancellationDialog = new AlertDialog.Builder(activity)
        .setTitle(R.string.upload_cancel_message)
        .setPositiveButton(R.string.yes, (dialog, which) -> {
          if (callback != null) {
            callback.cancelUploadRequest();
          }
          dialog.dismiss();
        })
        .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
        .create();
    cancellationDialog.show();
  }

  public void setTranscodingDialog(Boolean transcodingDialog) {
    isTranscodingDialog = transcodingDialog;
  }

  /**
   * Implemented by the owner to stop the upload. cancelClicked calls it either directly or after
   * the user confirms.
   */
  public interface ProgressDialogHelperCallback {
    void cancelUploadRequest();
  }
}
