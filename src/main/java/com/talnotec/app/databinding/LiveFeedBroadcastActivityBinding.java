/*
 * Gives typed access to the views of the live_feed_broadcast_activity layout: the root
 * ConstraintLayout, a stream container with its background, a player FragmentContainerView, a
 * RecyclerView, a close button, a drag view, a half-height Guideline, and the gift panel views.
 * The comment input bar is not a plain view. It is a nested ItemCommentsTextInputBinding, so its
 * inner views are reached through that object's own fields. The inflate overloads build the tree
 * through ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a tree that
 * is already inflated. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.R;

/**
 * Data binding base for the live_feed_broadcast_activity layout.
 */
public abstract class LiveFeedBroadcastActivityBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for giftsBackgroundView and liveFeedStreamBackground.
   */
  @NonNull
  public final View giftsBackgroundTappableView;

  @NonNull
  public final View giftsBackgroundView;

  /**
   * A FragmentContainerView only provides a host; which fragment appears here is decided by the
   * code that uses this binding.
   */
  @NonNull
  public final FragmentContainerView giftsFragmentContainer;

  @NonNull
  public final AppCompatImageButton liveFeedCloseButton;

  /**
   * Nested binding for the included comment input layout; for example, its send button is reached
   * as liveFeedCommentInputBar.createCommentButton, not as a field of this class.
   */
  @NonNull
  public final ItemCommentsTextInputBinding liveFeedCommentInputBar;

  @NonNull
  public final FrameLayout liveFeedDragView;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline liveFeedHalfHeightGuide;

  /**
   * Also a fragment host, separate from giftsFragmentContainer, so the two can hold different
   * fragments at the same time.
   */
  @NonNull
  public final FragmentContainerView liveFeedPlayer;

  @NonNull
  public final RecyclerView liveFeedRecyclerView;

  /**
   * Exposed as a field as well as being a view of the inflated tree.
   */
  @NonNull
  public final ConstraintLayout liveFeedRootLayout;

  @NonNull
  public final View liveFeedStreamBackground;

  @NonNull
  public final RelativeLayout liveFeedStreamContainer;

  /**
   * Twelve views arrive in a fixed order, and several share a type: three are View and two are
   * FragmentContainerView. Reordering parameters of the same type would compile and silently swap
   * the fields.
   */
  protected LiveFeedBroadcastActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View giftsBackgroundTappableView,
      View giftsBackgroundView,
      FragmentContainerView giftsFragmentContainer,
      AppCompatImageButton liveFeedCloseButton,
      ItemCommentsTextInputBinding liveFeedCommentInputBar,
      FrameLayout liveFeedDragView,
      Guideline liveFeedHalfHeightGuide,
      FragmentContainerView liveFeedPlayer,
      RecyclerView liveFeedRecyclerView,
      ConstraintLayout liveFeedRootLayout,
      View liveFeedStreamBackground,
      RelativeLayout liveFeedStreamContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftsBackgroundTappableView = giftsBackgroundTappableView;
    this.giftsBackgroundView = giftsBackgroundView;
    this.giftsFragmentContainer = giftsFragmentContainer;
    this.liveFeedCloseButton = liveFeedCloseButton;
    this.liveFeedCommentInputBar = liveFeedCommentInputBar;
    this.liveFeedDragView = liveFeedDragView;
    this.liveFeedHalfHeightGuide = liveFeedHalfHeightGuide;
    this.liveFeedPlayer = liveFeedPlayer;
    this.liveFeedRecyclerView = liveFeedRecyclerView;
    this.liveFeedRootLayout = liveFeedRootLayout;
    this.liveFeedStreamBackground = liveFeedStreamBackground;
    this.liveFeedStreamContainer = liveFeedStreamContainer;
  }

  @NonNull
  public static LiveFeedBroadcastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LiveFeedBroadcastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the screen is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LiveFeedBroadcastActivityBinding>inflateInternal(inflater, R.layout.live_feed_broadcast_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LiveFeedBroadcastActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LiveFeedBroadcastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, which fits an activity that passes the result to
    // setContentView itself.
    return ViewDataBinding.<LiveFeedBroadcastActivityBinding>inflateInternal(inflater, R.layout.live_feed_broadcast_activity, null, false, component);
  }

  public static LiveFeedBroadcastActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveFeedBroadcastActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated live_feed_broadcast_activity for the cast to this type
    // to hold.
    return (LiveFeedBroadcastActivityBinding)bind(component, view, R.layout.live_feed_broadcast_activity);
  }
}
