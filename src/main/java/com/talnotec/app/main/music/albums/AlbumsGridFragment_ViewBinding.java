/*
 * Butter Knife view binding: the constructor copies three views from the inflated layout into the
 * fragment's fields, and unbind sets those fields back to null. The constructor must run after the
 * layout is inflated, and unbind may run only once per binding.
 */
package com.talnotec.app.main.music.albums;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

/**
 * Binds the AlbumsGridFragment views found in the inflated fragment layout; unbind clears them when
 * the view is torn down.
 */
public class AlbumsGridFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null then marks the binding as cleared.
   */
  private AlbumsGridFragment target;

  public AlbumsGridFragment_ViewBinding(AlbumsGridFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.music_grid_view, "field 'gridRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noAlbumsMessage = Utils.findRequiredViewAsType(source, R.id.no_albums_message, "field 'noAlbumsMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumsGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the destroyed views be collected while the fragment itself
    // lives on.
    target.gridRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.noAlbumsMessage = null;
  }
}
