/*
 * Adds no behaviour of its own. The two-argument constructor lets it be inflated from XML, and the
 * nested interface is the contract through which its owner hears about text length, counter colour
 * and visibility, send-button state and back presses.
 */
package com.talnotec.app.utility.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mentions input field with a character counter and send-button control, as used for posts,
 * comments and live comments; the text control itself is the one of EditTextAboutMeSettings.
 */
public class EditTextOutputControllerWidget extends EditTextAboutMeSettings {

    /**
     * Receives what the field's text means for the counter and the send button.
     */
    public interface TextControlEventDispatcher {
        void characterCount(int currentTextLength);

        void displayColoredCounter();

        void displayStandardCounterColor();

        void validateSendButton();

        void invalidateSendButton();

        void showCounter();

        void hideCounter();

        void onBackPressed();
    }

    /**
     * Only the XML inflation constructor exists, so the view cannot be built in code from a
     * Context alone.
     */
    public EditTextOutputControllerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
