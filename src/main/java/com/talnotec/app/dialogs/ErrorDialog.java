/*
 * Shows a full-width error dialog with a title, a styled message and an OK button that by default
 * only dismisses it. Views are looked up and fonts applied in onCreate, which runs during the
 * first show(), so both displayError variants call show() before writing any text. Instances come
 * from newInstance, and displayError does nothing while UpdateAppDialog.messageShown is true.
 */
package com.talnotec.app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnotec.app.R;
import com.talnotec.app.utility.FontHelper;

public class ErrorDialog extends AppCompatDialog {

    private AppCompatTextView errorTitleTextView;
    private AppCompatTextView errorMessageTextView;
    private AppCompatButton errorOkButton;

    private ErrorDialog(Context context) {
        super(context);
    }

    public static ErrorDialog newInstance(Context context) {
        return new ErrorDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.error_layout_dialog_for_screen);
        errorTitleTextView = findViewById(R.id.error_title);
        errorMessageTextView = findViewById(R.id.error_message);
        errorOkButton = findViewById(R.id.error_ok_button);
        errorTitleTextView.setTypeface(FontHelper.get(getContext(), "Lato-Bold.ttf"));
        errorMessageTextView.setTypeface(FontHelper.get(getContext(), "Roboto-Regular.ttf"));
        Window window = getWindow();
        if (window != null){
            // Stretches the dialog to the screen width with its height following the content, and
            // removes the default dialog background so only the layout itself is drawn.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        errorOkButton.setOnClickListener(v -> {
            dismiss();
        });
     }

    /**
     * A message containing a blank line (two newlines) is split by position, not at that blank
     * line: the last 23 characters are drawn gray at 0.9 size and everything before them black at
     * 1.07 size. For a 60-character message, characters 0 to 36 are black and 37 to 59 gray. Any
     * other message is black at 1.07 size throughout.
     */
    public void setErrorMessage(String message) {
        try {
            if(message.contains("\n\n")) {
                Spannable spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new RelativeSizeSpan(0.9f), message.length() - 23, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //for setting size of instructions
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, message.length() - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //for setting size of error_text

                spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)), 0, message.length() - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //for setting error_text color
                spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grayColor)), message.length() - 23, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //for setting instructions color
                errorMessageTextView.setText(spannable);
            } else {
                Spannable spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //for setting error_text color
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //for setting size of error_text
                errorMessageTextView.setText(spannable);
            }
        } catch(Exception e){
            Log.e("Exception spannable", e.toString());
            errorMessageTextView.setText(message);
        }

    }

    public void setTitleMessage(String title) {
        errorTitleTextView.setText(title);
    }

    /**
     * Replaces the default dismiss listener, so the dialog stays open after a tap unless the new
     * listener dismisses it; call only after the dialog has been shown, since the button is bound
     * in onCreate.
     */
    public void setOkButtonOnClickListener(View.OnClickListener onClickListener) {
        errorOkButton.setOnClickListener(onClickListener);
    }

    /**
     * show() must come first because it triggers onCreate, which binds the text view that
     * setErrorMessage writes to.
     */
    public void displayError(String message) {
        if(UpdateAppDialog.messageShown) return;

        show();
        setErrorMessage(message);
    }

    public void displayError(String title, String message) {
        if(UpdateAppDialog.messageShown) return;

        show();
        setTitleMessage(title);
        setErrorMessage(message);
    }

}
