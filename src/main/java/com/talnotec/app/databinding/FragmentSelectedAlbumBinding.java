/*
 * Gives typed access to the selected-album screen: cover image, title, date, a music playback
 * widget, the track list with its swipe-to-refresh container, and an empty-list message. Static
 * factories inflate or bind fragment_selected_album through ViewDataBinding, which constructs the
 * concrete subclass. That subclass supplies each view once to the constructor, after which the
 * final fields never change.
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
import com.talnotec.app.music.widget.MusicPlaybackView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Data binding base for the fragment_selected_album layout.
 */
public abstract class FragmentSelectedAlbumBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTrackListText;

  /**
   * A custom view type from the com.talnotec.app.music.widget package. The layout entry with id
   * music_view must be this class or a subclass, or the subclass's cast fails.
   */
  @NonNull
  public final MusicPlaybackView musicView;

  @NonNull
  public final TextView selectedAlbumDate;

  @NonNull
  public final SimpleDraweeView selectedAlbumImageView;

  @NonNull
  public final TextView selectedAlbumTitle;

  /**
   * The subclass passes slot 0, the layout's root, here, so this field and getRoot() refer to the
   * same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView tracksListView;

  /**
   * Parameters follow alphabetical field order, not on-screen order, and the subclass must pass
   * its slots in this same sequence.
   */
  protected FragmentSelectedAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTrackListText,
      MusicPlaybackView musicView,
      TextView selectedAlbumDate,
      SimpleDraweeView selectedAlbumImageView,
      TextView selectedAlbumTitle,
      SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView tracksListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTrackListText = emptyTrackListText;
    this.musicView = musicView;
    this.selectedAlbumDate = selectedAlbumDate;
    this.selectedAlbumImageView = selectedAlbumImageView;
    this.selectedAlbumTitle = selectedAlbumTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tracksListView = tracksListView;
  }

  @NonNull
  public static FragmentSelectedAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSelectedAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload takes an explicit component. The non-deprecated factories route
    // here, or to the parent-less variant, with the default component.
    return ViewDataBinding.<FragmentSelectedAlbumBinding>inflateInternal(inflater, R.layout.fragment_selected_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectedAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSelectedAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectedAlbumBinding>inflateInternal(inflater, R.layout.fragment_selected_album, null, false, component);
  }

  public static FragmentSelectedAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectedAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_selected_album.
    return (FragmentSelectedAlbumBinding)bind(component, view, R.layout.fragment_selected_album);
  }
}
