/*
 * Holds typed references to the notification list screen's views: an empty-state message, a
 * swipe-to-refresh container and the recycler list. Static factories inflate or bind the
 * fragment_notifications layout. Every factory ends in ViewDataBinding.inflateInternal or bind,
 * which return the concrete subclass that fills these final fields once in the constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotec.app.R;

/**
 * Data binding base for the fragment_notifications layout.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noNotificationsMessage;

  @NonNull
  public final SwipeRefreshLayout notificationFragmentSwipeToRefresh;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  /**
   * Parameters arrive in the same order the subclass passes its cast views; each is stored once
   * and never reassigned.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noNotificationsMessage,
      SwipeRefreshLayout notificationFragmentSwipeToRefresh,
      RecyclerView notificationRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNotificationsMessage = noNotificationsMessage;
    this.notificationFragmentSwipeToRefresh = notificationFragmentSwipeToRefresh;
    this.notificationRecyclerView = notificationRecyclerView;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the layout's root parameters are not resolved against
    // any container.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  /**
   * The view must be the root of a fragment_notifications hierarchy, since the result is cast to
   * this type.
   */
  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
