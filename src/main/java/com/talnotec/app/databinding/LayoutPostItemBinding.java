/*
 * Declares the data-binding base type for layout_post_item, exposing twenty-four views as final
 * fields that a subclass constructor fills. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's ID, and both bind overloads end in
 * ViewDataBinding.bind. Where the caller gives no component, DataBindingUtil's default one is
 * supplied. The fields are assigned once in the constructor and never change afterwards.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.main.widget.AvatarView;
import com.talnotec.app.main.widget.EllipsisTextView;

public abstract class LayoutPostItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView blockedContentTextView;

  @NonNull
  public final SimpleDraweeView blurImage;

  @NonNull
  public final ConstraintLayout cellItemFooter;

  @NonNull
  public final AppCompatTextView commentsText;

  @NonNull
  public final SimpleDraweeView contentImage;

  /**
   * Typed as the app's own EllipsisTextView widget rather than a plain TextView.
   */
  @NonNull
  public final EllipsisTextView descriptionText;

  @NonNull
  public final LinearLayout fanDetails;

  @NonNull
  public final AppCompatButton goPremiumButton;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final AppCompatTextView likeText;

  @NonNull
  public final ImageView overflowButton;

  @NonNull
  public final AppCompatTextView pinnedIcon;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RelativeLayout postItemContainer;

  @NonNull
  public final AppCompatTextView premiumContentText;

  @NonNull
  public final AppCompatTextView premiumItemIconView;

  @NonNull
  public final AppCompatTextView premiumItemTextView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FrameLayout userGoPremiumLayout;

  @NonNull
  public final AppCompatTextView username;

  @NonNull
  public final AppCompatTextView viewsLastCommentTextView;

  /**
   * Protected, so instances come only from a subclass; the view parameters follow the same order
   * as the fields they fill.
   */
  protected LayoutPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, TextView blockedContentTextView, SimpleDraweeView blurImage,
      ConstraintLayout cellItemFooter, AppCompatTextView commentsText,
      SimpleDraweeView contentImage, EllipsisTextView descriptionText, LinearLayout fanDetails,
      AppCompatButton goPremiumButton, FrameLayout imageContainer, RelativeLayout itemView,
      AppCompatTextView likeText, ImageView overflowButton, AppCompatTextView pinnedIcon,
      ImageView playButton, RelativeLayout postItemContainer, AppCompatTextView premiumContentText,
      AppCompatTextView premiumItemIconView, AppCompatTextView premiumItemTextView,
      AppCompatTextView timeText, LinearLayout topLayout, FrameLayout userGoPremiumLayout,
      AppCompatTextView username, AppCompatTextView viewsLastCommentTextView) {
    // The base class must be set up with the component, root and local field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.blockedContentTextView = blockedContentTextView;
    this.blurImage = blurImage;
    this.cellItemFooter = cellItemFooter;
    this.commentsText = commentsText;
    this.contentImage = contentImage;
    this.descriptionText = descriptionText;
    this.fanDetails = fanDetails;
    this.goPremiumButton = goPremiumButton;
    this.imageContainer = imageContainer;
    this.itemView = itemView;
    this.likeText = likeText;
    this.overflowButton = overflowButton;
    this.pinnedIcon = pinnedIcon;
    this.playButton = playButton;
    this.postItemContainer = postItemContainer;
    this.premiumContentText = premiumContentText;
    this.premiumItemIconView = premiumItemIconView;
    this.premiumItemTextView = premiumItemTextView;
    this.timeText = timeText;
    this.topLayout = topLayout;
    this.userGoPremiumLayout = userGoPremiumLayout;
    this.username = username;
    this.viewsLastCommentTextView = viewsLastCommentTextView;
  }

  @NonNull
  public static LayoutPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes to the inflater unchanged; with a non-null root and true, the new view is
    // added to root.
    return ViewDataBinding.<LayoutPostItemBinding>inflateInternal(inflater, R.layout.layout_post_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached.
    return ViewDataBinding.<LayoutPostItemBinding>inflateInternal(inflater, R.layout.layout_post_item, null, false, component);
  }

  public static LayoutPostItemBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the runtime which binding to build for the view; the result is then cast
    // to this type.
    return (LayoutPostItemBinding)bind(component, view, R.layout.layout_post_item);
  }
}
