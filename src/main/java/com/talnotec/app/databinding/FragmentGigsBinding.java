/*
 * Declares the data-binding base for the gigs screen, with public references to thirteen views of
 * fragment_gigs. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.fragment_gigs, and the library supplies the concrete subclass. The overloads that take
 * no component fill in DataBindingUtil's default component. Subclasses call the protected
 * constructor with the views already located, and the fields are final, so each is set once.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotec.app.R;

public abstract class FragmentGigsBinding extends ViewDataBinding {

  @NonNull
  public final TextView applyButtonTextView;

  @NonNull
  public final ListView countriesListView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView gigFilterCloseButton;

  @NonNull
  public final ProgressBar gigsProgress;

  @NonNull
  public final TextView noGigsMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout ticketsFilterLayout;

  @NonNull
  public final TextView ticketsFilterTextView;

  @NonNull
  public final CardView ticketsHeaderLayout;

  @NonNull
  public final RecyclerView ticketsRecyclerView;

  @NonNull
  public final LinearLayout ticketsShowAllLayout;

  @NonNull
  public final TextView ticketsShowAllTextView;

  protected FragmentGigsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyButtonTextView, ListView countriesListView, LinearLayout filterLayout,
      ImageView gigFilterCloseButton, ProgressBar gigsProgress, TextView noGigsMessage,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout ticketsFilterLayout,
      TextView ticketsFilterTextView, CardView ticketsHeaderLayout,
      RecyclerView ticketsRecyclerView, LinearLayout ticketsShowAllLayout,
      TextView ticketsShowAllTextView) {
    // _localFieldCount is the number of observable fields the subclass tracks and is passed
    // straight to ViewDataBinding along with the inflated root.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButtonTextView = applyButtonTextView;
    this.countriesListView = countriesListView;
    this.filterLayout = filterLayout;
    this.gigFilterCloseButton = gigFilterCloseButton;
    this.gigsProgress = gigsProgress;
    this.noGigsMessage = noGigsMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ticketsFilterLayout = ticketsFilterLayout;
    this.ticketsFilterTextView = ticketsFilterTextView;
    this.ticketsHeaderLayout = ticketsHeaderLayout;
    this.ticketsRecyclerView = ticketsRecyclerView;
    this.ticketsShowAllLayout = ticketsShowAllLayout;
    this.ticketsShowAllTextView = ticketsShowAllTextView;
  }

  @NonNull
  public static FragmentGigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates and binds in one library call, and the result's type is whatever the library maps
    // fragment_gigs to.
    return ViewDataBinding.<FragmentGigsBinding>inflateInternal(inflater, R.layout.fragment_gigs, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentGigsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the other deprecated overload, except that the result is always detached and has no
    // parent.
    return ViewDataBinding.<FragmentGigsBinding>inflateInternal(inflater, R.layout.fragment_gigs, null, false, component);
  }

  @NonNull
  public static FragmentGigsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGigsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_gigs, and the cast narrows the library's
    // general result to this type.
    return (FragmentGigsBinding)bind(component, view, R.layout.fragment_gigs);
  }
}
