/*
 * Holds typed references to the six views of the item_comments_text_input layout: a card
 * container, an EditTextOutputControllerWidget for input, a text view for remaining characters,
 * create and gift text buttons, and a progress bar. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads attach to a tree that is
 * already inflated. Either way a concrete subclass calls the protected constructor to fill the
 * fields. LiveFeedBroadcastActivityBinding exposes an instance of this type as
 * liveFeedCommentInputBar, where the layout is nested inside the broadcast screen.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.talnotec.app.utility.customviews.EditTextOutputControllerWidget;

/**
 * Data binding base for the item_comments_text_input layout.
 */
public abstract class ItemCommentsTextInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView createCommentButton;

  @NonNull
  public final EditTextOutputControllerWidget createCommentEditText;

  @NonNull
  public final AppCompatTextView giftButton;

  @NonNull
  public final TextView inputTextCharsLeft;

  @NonNull
  public final CardView liveCommentsCardview;

  @NonNull
  public final ProgressBar sendProgress;

  /**
   * The subclass passes views from its bindings array in exactly this parameter order;
   * createCommentButton and giftButton share a type, so swapping them would still compile and
   * would silently exchange the two buttons.
   */
  protected ItemCommentsTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView createCommentButton,
      EditTextOutputControllerWidget createCommentEditText,
      AppCompatTextView giftButton,
      TextView inputTextCharsLeft,
      CardView liveCommentsCardview,
      ProgressBar sendProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createCommentButton = createCommentButton;
    this.createCommentEditText = createCommentEditText;
    this.giftButton = giftButton;
    this.inputTextCharsLeft = inputTextCharsLeft;
    this.liveCommentsCardview = liveCommentsCardview;
    this.sendProgress = sendProgress;
  }

  @NonNull
  public static ItemCommentsTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that do not care about components get the same result
    // as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemCommentsTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the card is added to root immediately or only measured against
    // root's layout parameters.
    return ViewDataBinding.<ItemCommentsTextInputBinding>inflateInternal(inflater, R.layout.item_comments_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentsTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemCommentsTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the card is returned detached, which suits code that adds it to
    // a container later.
    return ViewDataBinding.<ItemCommentsTextInputBinding>inflateInternal(inflater, R.layout.item_comments_text_input, null, false, component);
  }

  public static ItemCommentsTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentsTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_comments_text_input, or the layout lookup
    // cannot produce this binding type.
    return (ItemCommentsTextInputBinding)bind(component, view, R.layout.item_comments_text_input);
  }
}
