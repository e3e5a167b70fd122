/*
 * Looks up three views in the inflated fragment layout and writes them straight into the
 * fragment's fields; unbind sets those fields back to null. One instance serves one view of the
 * fragment, and a second unbind throws.
 */
package com.talnotec.app.main.photos.fan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

/**
 * Binds the FanPhotosFragment views found in the inflated fragment layout; unbind clears them when
 * the view is torn down.
 */
public class FanPhotosFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which uses it to reject a second call.
   */
  private FanPhotosFragment target;

  public FanPhotosFragment_ViewBinding(FanPhotosFragment target, View source) {
    // The fields are assigned directly, so FanPhotosFragment must keep them non-private.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.photosRecycler = Utils.findRequiredViewAsType(source, R.id.photos_recycler, "field 'photosRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noPhotosMessage = Utils.findRequiredViewAsType(source, R.id.no_photos_message, "field 'noPhotosMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FanPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photosRecycler = null;
    target.swipeRefreshLayout = null;
    target.noPhotosMessage = null;
  }
}
