/*
 * Wires the views of the dialog's current layout to the fields and handlers of
 * VideoInteractorDialog, and unwires them again on request. The constructor looks up each id in
 * the source view. It stores the title field and the done button directly on the target and
 * attaches a text watcher or click listener that forwards to the matching target method. Each view
 * that is found is also kept in its own field so that unbind can detach exactly what was attached.
 * A view absent from the layout is skipped, which is why the dialog's handlers can be declared
 * optional.
 */
package com.talnotec.app.main.videos;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class VideoInteractorDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have been
   * cleared.
   */
  private VideoInteractorDialog target;

  private View view7f0a03a4;

  /**
   * Kept so unbind can remove this exact watcher instance from the title field.
   */
  private TextWatcher view7f0a03a4TextWatcher;

  private View view7f0a00fa;

  private View view7f0a01ef;

  private View view7f0a01ed;

  private View view7f0a01f0;

  private View view7f0a01ee;

  private View view7f0a008c;

  public VideoInteractorDialog_ViewBinding(VideoInteractorDialog target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.video_title_text);
    // The view is cast to EditText, and the library reports an error if it has another type; a
    // missing view leaves the field null.
    target.videoTitle = Utils.castView(view, R.id.video_title_text, "field 'videoTitle'", EditText.class);
    // Every listener registration below is guarded the same way, because a layout may lack any of
    // these ids.
    if (view != null) {
      view7f0a03a4 = view;
      // Only afterTextChanged forwards to the target; the other two callbacks are required by
      // TextWatcher and stay empty.
      view7f0a03a4TextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
          target.afterTextChanged(p0);
        }
      };
      ((TextView) view).addTextChangedListener(view7f0a03a4TextWatcher);
    }
    view = source.findViewById(R.id.done_button);
    target.doneButton = view;
    if (view != null) {
      view7f0a00fa = view;
      // The library's debouncing listener drops further taps that arrive while one is still being
      // handled, and then calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setDoneOnClickListener();
        }
      });
    }
    // The premium and free cancel buttons both route to the same target method, so either layout
    // closes the dialog the same way.
    view = source.findViewById(R.id.make_premium_cancel);
    if (view != null) {
      view7f0a01ef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelButtonClicked();
        }
      });
    }
    view = source.findViewById(R.id.make_free_cancel);
    if (view != null) {
      view7f0a01ed = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancelButtonClicked();
        }
      });
    }
    // Both confirm buttons route to setConfirmOnClickListener, so the listener does not learn
    // which layout was confirmed.
    view = source.findViewById(R.id.make_premium_confirm);
    if (view != null) {
      view7f0a01f0 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setConfirmOnClickListener();
        }
      });
    }
    view = source.findViewById(R.id.make_free_confirm);
    if (view != null) {
      view7f0a01ee = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setConfirmOnClickListener();
        }
      });
    }
    view = source.findViewById(R.id.cancel_button);
    if (view != null) {
      view7f0a008c = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setCancelButtonClickListener();
        }
      });
    }
  }

  @Override
  public void unbind() {
    VideoInteractorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields first stops the dialog from holding views from a layout that
    // has been unbound.
    target.videoTitle = null;
    target.doneButton = null;

    // Each view is detached and released only if it was found at bind time.
    if (view7f0a03a4 != null) {
      ((TextView) view7f0a03a4).removeTextChangedListener(view7f0a03a4TextWatcher);
      view7f0a03a4TextWatcher = null;
      view7f0a03a4 = null;
    }
    if (view7f0a00fa != null) {
      view7f0a00fa.setOnClickListener(null);
      view7f0a00fa = null;
    }
    if (view7f0a01ef != null) {
      view7f0a01ef.setOnClickListener(null);
      view7f0a01ef = null;
    }
    if (view7f0a01ed != null) {
      view7f0a01ed.setOnClickListener(null);
      view7f0a01ed = null;
    }
    if (view7f0a01f0 != null) {
      view7f0a01f0.setOnClickListener(null);
      view7f0a01f0 = null;
    }
    if (view7f0a01ee != null) {
      view7f0a01ee.setOnClickListener(null);
      view7f0a01ee = null;
    }
    if (view7f0a008c != null) {
      view7f0a008c.setOnClickListener(null);
      view7f0a008c = null;
    }
  }
}
