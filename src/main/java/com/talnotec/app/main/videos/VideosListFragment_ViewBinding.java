/*
 * Looks up the swipe layout, the empty message and the video list in the inflated layout and
 * assigns them to the fragment's fields; unbind nulls them again. Unbind may run at most once,
 * because a second call throws.
 */
package com.talnotec.app.main.videos;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

/**
 * Binds the VideosListFragment views found in the inflated fragment layout; unbind clears them when
 * the view is torn down.
 */
public class VideosListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so a second unbind can be detected.
   */
  private VideosListFragment target;

  /**
   * Assigns the fields directly, so VideosListFragment must keep them non-private.
   */
  public VideosListFragment_ViewBinding(VideosListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noVideosMessage = Utils.findRequiredViewAsType(source, R.id.no_videos_message, "field 'noVideosMessage'", TextView.class);
    target.videosRecyclerView = Utils.findRequiredViewAsType(source, R.id.youtube_video_player_recycler_view, "field 'videosRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideosListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old views.
    target.mSwipeRefreshLayout = null;
    target.noVideosMessage = null;
    target.videosRecyclerView = null;
  }
}
