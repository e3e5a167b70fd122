/*
 * Declares the typed handles for the make-a-post layout and the static factories that create them.
 * Each inflate or bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_make_a_post. That call builds the concrete subclass,
 * which fills these fields through the protected constructor. The fields cover the action buttons,
 * the message editor with its characters-left label, the post image and media labels, a progress
 * bar, and the binding of an included YouTube layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.utility.customviews.EditTextOutputControllerWidget;

/**
 * Abstract, so instances are created only by the factories below through the data binding library.
 */
public abstract class FragmentMakeAPostBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonsContainerLayout;

  @NonNull
  public final TextView cancelButtonTextView;

  @NonNull
  public final TextView deleteButtonTextView;

  @NonNull
  public final AppCompatTextView donePostButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ItemYoutubeLayoutBinding includeYoutube;

  @NonNull
  public final TextView inputTextCharsLeft;

  /**
   * A Fresco SimpleDraweeView, so images are normally set through its URI-based API rather than a
   * plain bitmap.
   */
  @NonNull
  public final SimpleDraweeView makeAPostImage;

  @NonNull
  public final ImageView makeAPostImageBackground;

  @NonNull
  public final TextView makeAPostMediaInfoTextView;

  @NonNull
  public final EditTextOutputControllerWidget postMessageEditText;

  @NonNull
  public final TextView postToWallTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView replaceAPostMediaInfoTextView;

  /**
   * _localFieldCount is how many observable local fields the concrete class watches; the view
   * arguments are stored as-is.
   */
  protected FragmentMakeAPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonsContainerLayout, TextView cancelButtonTextView,
      TextView deleteButtonTextView, AppCompatTextView donePostButton, FrameLayout frameLayout,
      ItemYoutubeLayoutBinding includeYoutube, TextView inputTextCharsLeft,
      SimpleDraweeView makeAPostImage, ImageView makeAPostImageBackground,
      TextView makeAPostMediaInfoTextView, EditTextOutputControllerWidget postMessageEditText,
      TextView postToWallTextView, ProgressBar progressBar,
      TextView replaceAPostMediaInfoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainerLayout = buttonsContainerLayout;
    this.cancelButtonTextView = cancelButtonTextView;
    this.deleteButtonTextView = deleteButtonTextView;
    this.donePostButton = donePostButton;
    this.frameLayout = frameLayout;
    this.includeYoutube = includeYoutube;
    this.inputTextCharsLeft = inputTextCharsLeft;
    this.makeAPostImage = makeAPostImage;
    this.makeAPostImageBackground = makeAPostImageBackground;
    this.makeAPostMediaInfoTextView = makeAPostMediaInfoTextView;
    this.postMessageEditText = postMessageEditText;
    this.postToWallTextView = postToWallTextView;
    this.progressBar = progressBar;
    this.replaceAPostMediaInfoTextView = replaceAPostMediaInfoTextView;
  }

  @NonNull
  public static FragmentMakeAPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so any component set on DataBindingUtil applies here too.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakeAPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent as part of inflation.
    return ViewDataBinding.<FragmentMakeAPostBinding>inflateInternal(inflater, R.layout.fragment_make_a_post, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMakeAPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakeAPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means layout_ attributes on the root have nothing to resolve against.
    return ViewDataBinding.<FragmentMakeAPostBinding>inflateInternal(inflater, R.layout.fragment_make_a_post, null, false, component);
  }

  public static FragmentMakeAPostBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_make_a_post.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMakeAPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a FragmentMakeAPostBinding
    // subclass.
    return (FragmentMakeAPostBinding)bind(component, view, R.layout.fragment_make_a_post);
  }
}
