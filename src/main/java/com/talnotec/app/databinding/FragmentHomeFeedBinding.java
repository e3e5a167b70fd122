/*
 * Declares the typed handles for the home feed layout and the static entry points that produce
 * them. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_home_feed. That call creates the concrete subclass,
 * which fills these final fields through the protected constructor. The two ItemNoContentBinding
 * fields are child bindings for included layouts, not views, so callers reach the included views
 * through them. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotec.app.R;
import com.talnotec.app.main.homefeed.TalnoTecIcon;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Abstract, so instances come only from the static factories, which let the library choose the
 * concrete class for the layout.
 */
public abstract class FragmentHomeFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bandHomeFeedImageView;

  @NonNull
  public final TalnoTecIcon bandProfilePictureLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final View debugView;

  @NonNull
  public final ConstraintLayout header;

  /**
   * In FragmentHomeFeedBindingImpl this container also hosts the include held in noContentHeader.
   */
  @NonNull
  public final RelativeLayout headerNoContent;

  @NonNull
  public final SwipeRefreshLayout homeFeedSwipeToRefresh;

  @NonNull
  public final AppCompatTextView makeAPostButton;

  @NonNull
  public final ItemNoContentBinding noContent;

  @NonNull
  public final ItemNoContentBinding noContentHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView shareTheAppArtistButton;

  /**
   * _localFieldCount is the number of observed local fields; the concrete class passes 2, one for
   * each included binding.
   */
  protected FragmentHomeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView bandHomeFeedImageView, TalnoTecIcon bandProfilePictureLayout,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView commentsRecyclerView, View debugView,
      ConstraintLayout header, RelativeLayout headerNoContent,
      SwipeRefreshLayout homeFeedSwipeToRefresh, AppCompatTextView makeAPostButton,
      ItemNoContentBinding noContent, ItemNoContentBinding noContentHeader,
      ProgressBar progressBar, AppCompatTextView shareTheAppArtistButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bandHomeFeedImageView = bandHomeFeedImageView;
    this.bandProfilePictureLayout = bandProfilePictureLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.commentsRecyclerView = commentsRecyclerView;
    this.debugView = debugView;
    this.header = header;
    this.headerNoContent = headerNoContent;
    this.homeFeedSwipeToRefresh = homeFeedSwipeToRefresh;
    this.makeAPostButton = makeAPostButton;
    this.noContent = noContent;
    this.noContentHeader = noContentHeader;
    this.progressBar = progressBar;
    this.shareTheAppArtistButton = shareTheAppArtistButton;
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so a component set on DataBindingUtil applies to every
    // binding inflated this way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step; with attachToParent true the root is
    // added to parent.
    return ViewDataBinding.<FragmentHomeFeedBinding>inflateInternal(inflater, R.layout.fragment_home_feed, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the parent overload with a null parent and attachToParent fixed to false.
    return ViewDataBinding.<FragmentHomeFeedBinding>inflateInternal(inflater, R.layout.fragment_home_feed, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home_feed, such as one a fragment inflated itself.
   */
  public static FragmentHomeFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for this layout id.
    return (FragmentHomeFeedBinding)bind(component, view, R.layout.fragment_home_feed);
  }
}
