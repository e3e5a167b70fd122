/*
 * Writes three views straight into the fragment's fields in the constructor, so the fragment can
 * use them as soon as this object exists. The binding keeps a reference to the fragment until
 * unbind, which drops that reference and nulls the fields. A second call to unbind finds no target
 * and throws IllegalStateException.
 */
package com.talnotec.app.main.livearchive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

/**
 * Binds the LiveArchivesFragment views found in the inflated fragment layout; unbind clears them
 * when the view is torn down.
 */
public class LiveArchivesFragment_ViewBinding implements Unbinder {
  private LiveArchivesFragment target;

  public LiveArchivesFragment_ViewBinding(LiveArchivesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.videosRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_video_recycler_view, "field 'videosRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noVideosMessage = Utils.findRequiredViewAsType(source, R.id.no_live_videos_message, "field 'noVideosMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveArchivesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment object lives on.
    target.videosRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noVideosMessage = null;
  }
}
