/*
 * Binds the add_video_url layout: a RelativeLayout root with a button and an EditText. Its
 * replaceVideoInPost field is the root itself rather than a child looked up by id. Both inflate
 * overloads end in bind, which resolves the two children in order and throws a
 * NullPointerException naming the first one missing. Since replaceVideoInPost needs no lookup, it
 * can never be the missing view.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AddVideoUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton doneNewYoutubeUrl;

  @NonNull
  public final EditText newYoutubeUrl;

  /**
   * Holds the same object that getRoot returns, because bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout replaceVideoInPost;

  private AddVideoUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton doneNewYoutubeUrl, @NonNull EditText newYoutubeUrl,
      @NonNull RelativeLayout replaceVideoInPost) {
    this.rootView = rootView;
    this.doneNewYoutubeUrl = doneNewYoutubeUrl;
    this.newYoutubeUrl = newYoutubeUrl;
    this.replaceVideoInPost = replaceVideoInPost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVideoUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVideoUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.add_video_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVideoUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked before the text field, so if both are missing, the message names
      // done_new_youtube_url.
      id = R.id.done_new_youtube_url;
      AppCompatButton doneNewYoutubeUrl = ViewBindings.findChildViewById(rootView, id);
      if (doneNewYoutubeUrl == null) {
        break missingId;
      }

      id = R.id.new_youtube_url;
      EditText newYoutubeUrl = ViewBindings.findChildViewById(rootView, id);
      if (newYoutubeUrl == null) {
        break missingId;
      }

      // No lookup happens here, so id is not changed and this step cannot take the error path; a
      // root that is not a RelativeLayout fails on this cast instead.
      RelativeLayout replaceVideoInPost = (RelativeLayout) rootView;

      // The root is passed twice, once as the binding's root and once as replaceVideoInPost.
      return new AddVideoUrlBinding((RelativeLayout) rootView, doneNewYoutubeUrl, newYoutubeUrl,
          replaceVideoInPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
