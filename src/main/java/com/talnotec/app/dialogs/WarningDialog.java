/*
 * Shows a confirm/cancel warning dialog. show(message, title) stores the title and message, and
 * onCreate copies them into the text views when it runs during that show. ButterKnife binds the
 * two buttons to confirmDeleteAction and cancelDeleteAction, which report to the optional callback
 * and then dismiss.
 */
package com.talnotec.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.R;

public class WarningDialog extends Dialog {

    public interface ActionCallback {
        void onConfirm();
        void onCancel();
    }

    private final ActionCallback callback;
    private String title;
    private String message;
    @BindView(R.id.delete_yes)
    Button confirmDelete;

    @BindView(R.id.delete_cancel)
    Button cancelDelete;

    public WarningDialog(Context context, ActionCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.alert_dialog_warning);
        // A tap outside cancels the dialog without calling either callback method.
        setCanceledOnTouchOutside(true);

        // Binding must follow setContentView, because the binder looks the buttons up in the
        // window's decor view and fails if they are absent.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.warning_title)).setText(title);
        ((TextView) findViewById(R.id.warning_message)).setText(message);

        Window window = getWindow();

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Note the argument order: message first, then title, which must be set before the first show
     * because onCreate reads them.
     */
    public void show(String message, String title) {
        this.message = message;
        this.title = title;
        show();
    }

    @OnClick(R.id.delete_yes)
    void confirmDeleteAction() {
        // The callback runs before dismiss, while the dialog is still showing.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    @OnClick(R.id.delete_cancel)
    void cancelDeleteAction() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

}
