/*
 * A text field with mentions support that measures its text against a configurable maximum and
 * reports the result to a TextControlEventDispatcher, which drives a remaining-character counter
 * and the send button. setTextController first pushes the state of the existing text once through
 * setupInitialState. It then installs a single reusable TextWatcher that runs again on every edit.
 * The watcher sends counter visibility and colour calls only when a threshold is crossed, but
 * updates the send button each time. A separately set dispatcher is told about back-key presses
 * seen before the keyboard handles them.
 */
package com.talnotec.app.utility.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.linkedin.android.spyglass.ui.MentionsEditText;

public class EditTextAboutMeSettings extends MentionsEditText {

    /**
     * Length that counts as empty; outside the make-a-post mode it invalidates the send button.
     */
    private static final int NO_CONTENT = 0;
    /**
     * Remaining-character count below which the counter switches to the warning colour.
     */
    private static final int CONTENT_INPUT_FIELD_WARNING_LENGTH = 15;
    /**
     * Remaining-character count below which the counter is shown; at or above it the counter is
     * hidden.
     */
    private static final int CONTENT_INPUT_MAKE_VISIBLE_LENGTH = 50;
    /**
     * Created on the first setTextController call and reused afterwards, so the view holds at most
     * one such watcher.
     */
    private TextChangedListenerValidator textChangedListener;
    /**
     * Used only for back-key forwarding in onKeyPreIme; it is set through setDispatcher, not by
     * setTextController.
     */
    private EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher;

    public EditTextAboutMeSettings(Context context) {
        super(context);
    }

    public EditTextAboutMeSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextAboutMeSettings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the listeners necessary in order to validate the text that the user has entered
     * or is about to further amend.
     *
     * @param dispatcher             : A {@link EditTextOutputControllerWidget.TextControlEventDispatcher} implementation that
     *                               contains the calls necessary
     * @param maxTextLengthAccepted: The maximum text length accepted.
     * @param isFromMakeAPost:       When true, empty text does not invalidate the send button;
     *                               only text over the maximum length does.
     */
    public void setTextController(EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher, int maxTextLengthAccepted,
                                  boolean isFromMakeAPost) {
        // Applies counter and button state for the text already present, since the watcher only
        // reacts to later edits.
        setupInitialState(dispatcher, maxTextLengthAccepted, isFromMakeAPost);
        if (textChangedListener == null) {
            textChangedListener = new TextChangedListenerValidator(maxTextLengthAccepted, dispatcher, isFromMakeAPost);
        } else {
            // Reuse updates the limit and dispatcher; the empty-text mode stays as it was when the
            // watcher was created.
            textChangedListener.setMaxTextLengthAccepted(maxTextLengthAccepted);
            textChangedListener.setTextControlDispatcher(dispatcher);
        }

        // Removing before adding keeps repeated calls from registering the same watcher twice,
        // which would fire every callback twice.
        removeTextChangedListener(textChangedListener);
        addTextChangedListener(textChangedListener);
    }

    /**
     * Sets the listeners necessary in order to validate the text that the user has entered
     * or is about to further amend.
     *
     * @param dispatcher             : A {@link EditTextOutputControllerWidget.TextControlEventDispatcher} implementation that
     *                               contains the calls necessary
     * @param maxTextLengthAccepted: The maximum text length accepted.
     */
    public void setTextController(EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher, int maxTextLengthAccepted) {
        // Same flow as the overload above, with empty text always invalidating the send button.
        setupInitialState(dispatcher, maxTextLengthAccepted);
        if (textChangedListener == null) {
            textChangedListener = new TextChangedListenerValidator(maxTextLengthAccepted, dispatcher);
        } else {
            textChangedListener.setMaxTextLengthAccepted(maxTextLengthAccepted);
            textChangedListener.setTextControlDispatcher(dispatcher);
        }

        removeTextChangedListener(textChangedListener);
        addTextChangedListener(textChangedListener);
    }

    /**
     * Removes the {@link TextWatcher} from the current body message input field.
     */
    public void removeTextWatcherFromEditTextOutput() {
        // Detaches validation; a later setTextController call re-adds the same watcher instance.
        removeTextChangedListener(textChangedListener);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning false leaves the event unhandled, so the back press still gets its normal
        // handling after the dispatcher is told.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dispatcher != null)
                dispatcher.onBackPressed();
        }
        return false;
    }

    private void setupInitialState(EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher,
                                   int maxTextLengthAccepted) {
        setupInitialState(dispatcher, maxTextLengthAccepted, false);
    }

    private void setupInitialState(EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher,
                                   int maxTextLengthAccepted, boolean isFromMakeAPost) {

        // Example with a limit of 200 and 160 characters: 40 remain, which is under 50 so the
        // counter shows, and at least 15 so it keeps the standard colour. 160 is within the limit,
        // so the send button is validated. Without a dispatcher nothing happens.
        if (dispatcher != null) {
            int currentTextLength = getText().length();
            int remaining_counter = maxTextLengthAccepted - currentTextLength;
            if (remaining_counter < CONTENT_INPUT_MAKE_VISIBLE_LENGTH) {
                dispatcher.showCounter();
            } else
                dispatcher.hideCounter();

            if (remaining_counter < CONTENT_INPUT_FIELD_WARNING_LENGTH)
                dispatcher.displayColoredCounter();
            if (remaining_counter >= CONTENT_INPUT_FIELD_WARNING_LENGTH)
                dispatcher.displayStandardCounterColor();
            // Validation runs first so the check below can override it; with empty text outside
            // make-a-post mode both calls happen and invalidate comes last.
            if (currentTextLength <= maxTextLengthAccepted)
                dispatcher.validateSendButton();
            if (isFromMakeAPost) {
                if (currentTextLength > maxTextLengthAccepted)
                    dispatcher.invalidateSendButton();
            } else {
                if (currentTextLength > maxTextLengthAccepted || currentTextLength == NO_CONTENT)
                    dispatcher.invalidateSendButton();
            }
        }
    }


    public void setDispatcher(EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Reports each edit's length to the dispatcher and compares the remaining count before and
     * after the edit, so show, hide and colour calls fire when a threshold is crossed rather than
     * on every keystroke.
     */
    private class TextChangedListenerValidator implements TextWatcher {

        private int maxLength, currentTextLength;
        /**
         * Filled by beforeTextChanged with the length before the edit; the -1 start is overwritten
         * because that callback runs before afterTextChanged.
         */
        private int beforeTextChangedCounter = -1;
        private EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher;
        private boolean isFromMakeAPost;

        TextChangedListenerValidator(int maxLength, EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher,
                                     boolean isFromMakeAPost) {
            this.currentTextLength = 0;
            this.maxLength = maxLength;
            this.dispatcher = dispatcher;
            this.isFromMakeAPost = isFromMakeAPost;
        }

        TextChangedListenerValidator(int maxLength, EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher) {
            this.currentTextLength = 0;
            this.maxLength = maxLength;
            this.dispatcher = dispatcher;
            this.isFromMakeAPost = false;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Reads the view's text before the change is applied, giving the baseline for the
            // threshold comparisons.
            beforeTextChangedCounter = getText().length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            currentTextLength = getText().toString().length();
            if (dispatcher == null) return;
            // The character count is sent on every edit, before any threshold check.
            dispatcher.characterCount(currentTextLength);
            int remaining_counter = maxLength - currentTextLength;
            int remaining_counter_before = maxLength - beforeTextChangedCounter;

            // Entering the band of 15 to 49 remaining from above or from the warning band. With a
            // limit of 200, going from 150 to 151 characters moves the count from 50 to 49 and
            // shows the counter in the standard colour.
            if (remaining_counter < CONTENT_INPUT_MAKE_VISIBLE_LENGTH
                    && remaining_counter >= CONTENT_INPUT_FIELD_WARNING_LENGTH) {
                if (remaining_counter_before >= CONTENT_INPUT_MAKE_VISIBLE_LENGTH
                        || remaining_counter_before < CONTENT_INPUT_FIELD_WARNING_LENGTH) {
                    dispatcher.displayStandardCounterColor();
                    dispatcher.showCounter();
                }
            }

            // Crossing into the warning band, for example from 15 remaining to 14, colours and
            // shows the counter.
            if (remaining_counter < CONTENT_INPUT_FIELD_WARNING_LENGTH
                    && remaining_counter_before >= CONTENT_INPUT_FIELD_WARNING_LENGTH) {
                dispatcher.displayColoredCounter();
                dispatcher.showCounter();
            }

            // Hides the counter when at least 50 remain after an edit that started at 50 or fewer
            // remaining, such as deleting from 151 back to 150 characters with a limit of 200.
            if ((maxLength - currentTextLength) >= CONTENT_INPUT_MAKE_VISIBLE_LENGTH
                    && remaining_counter_before <= CONTENT_INPUT_MAKE_VISIBLE_LENGTH)
                dispatcher.hideCounter();

            // Unlike the counter calls, send-button state is sent again on every edit, with the
            // same rules as setupInitialState.
            if (currentTextLength <= maxLength)
                dispatcher.validateSendButton();
            if (isFromMakeAPost) {
                if (currentTextLength > maxLength)
                    dispatcher.invalidateSendButton();
            } else {
                if (currentTextLength > maxLength || currentTextLength == NO_CONTENT)
                    dispatcher.invalidateSendButton();
            }


        }

        private void setMaxTextLengthAccepted(int maxTextLengthAccepted) {
            this.maxLength = maxTextLengthAccepted;
        }

        private void setTextControlDispatcher(EditTextOutputControllerWidget.TextControlEventDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

}
