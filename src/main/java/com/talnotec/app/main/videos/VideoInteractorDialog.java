/*
 * Shows one of three small full-width pop-ups, a premium or free choice or a title prompt, and
 * passes the user's confirm action back to a listener. A caller first gives it a context and a
 * listener through one of the two setters, then calls a show method. That method inflates the
 * layout, binds its views to this object and shows the dialog. Click and text callbacks reach the
 * methods below through the generated binding class, and they all act on the most recently created
 * dialog.
 */
package com.talnotec.app.main.videos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.talnotec.app.R;

public class VideoInteractorDialog extends DialogFragment {

    /**
     * Stays null unless setSubscriptionContentActionListener is called; the confirm handler does
     * nothing while it is null.
     */
    private SubscriptionContentActionListener dialogActionListener;
    /**
     * Stays null unless setVideoTitleDialogListener is called; the done and cancel handlers do
     * nothing while it is null.
     */
    private VideoTitleDialogListener videoTitleDialogListener;
    /**
     * Exists only in the title layout; after binding one of the other layouts it is left null.
     */
    @BindView(R.id.done_button) View doneButton;
    @BindView(R.id.video_title_text) EditText videoTitle;
    /**
     * Must be set by one of the setters before any show method, because setUpDialog builds the
     * Dialog from it.
     */
    private Context context;
    private Dialog dialog;

    public void setSubscriptionContentActionListener(Context context,
                                                     SubscriptionContentActionListener dialogActionListener) {
        this.context = context;
        this.dialogActionListener = dialogActionListener;
    }

    public void setVideoTitleDialogListener(Context context, VideoTitleDialogListener videoTitleDialogListener) {
        this.context = context;
        this.videoTitleDialogListener = videoTitleDialogListener;
    }

    /**
     * The string "0" selects the premium layout and any other value selects the free layout; a
     * null argument throws on equals.
     */
    public void showFreeOrPremiumDialog(String userIsFree) {
        if (userIsFree.equals("0")) {
            setUpDialog(R.layout.alert_dialog_video_premium);
        } else {
            setUpDialog(R.layout.alert_dialog_video_free);
        }
        dialog.show();
    }

    public void showRequestTitleDialog() {
        setUpDialog(R.layout.alert_dialog_set_video_title);
        dialog.show();
    }

    /**
     * Each call replaces the previous dialog with a new one, so the handlers dismiss only the
     * latest dialog.
     */
    private void setUpDialog(Integer layoutResourceId) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResourceId);
        dialog.setCanceledOnTouchOutside(true);
        // Binding has to follow setContentView so the new layout's views can be found; every
        // handler is @Optional because each layout holds only some of the ids.
        ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.make_premium_cancel, R.id.make_free_cancel})
    @Optional
    public void cancelButtonClicked() {
        dialog.dismiss();
    }

    @OnClick({R.id.make_free_confirm, R.id.make_premium_confirm})
    @Optional
    public void setConfirmOnClickListener() {
        if (dialogActionListener != null) {
            dialogActionListener.dialogConfirmClicked();
            // The listener is told first, then the dialog is cancelled.
            dialog.cancel();
        }
    }

    @OnClick(R.id.done_button)
    @Optional
    public void setDoneOnClickListener() {
        if (videoTitleDialogListener != null) {
            // Newlines become spaces before trimming, so " My\nclip " is sent as "My clip".
            videoTitleDialogListener.titleDialogConfirmClicked(videoTitle.getText().toString().replace("\n", " ").trim());
            dialog.dismiss();
        }
    }

    @OnClick(R.id.cancel_button)
    @Optional
    public void setCancelButtonClickListener() {
        if (videoTitleDialogListener != null) {
            dialog.dismiss();
        }
    }

    @OnTextChanged(value = R.id.video_title_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @Optional
    public void afterTextChanged(Editable editable) {
        String text = videoTitle.getText() == null ? null : videoTitle.getText().toString();
        // Done is enabled only when the title has a non-space character: "" and "   " both disable
        // it, " a " enables it.
        boolean enabled = !(TextUtils.isEmpty(text) || ((text.trim().length() <= 0)));
        doneButton.setEnabled(enabled);
    }

    public interface SubscriptionContentActionListener{
        void dialogConfirmClicked();
    }

    public interface VideoTitleDialogListener{
        void titleDialogConfirmClicked(String videoTitle);
    }
}
