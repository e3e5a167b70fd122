/*
 * Abstract data binding for the user settings layout: eighteen public final fields expose the
 * views of that layout, from text inputs and buttons to container layouts and a progress frame.
 * The static inflate overloads call ViewDataBinding.inflateInternal with fragment_user_settings,
 * and the bind overloads call the base bind with the same layout id. Whenever the caller gives no
 * component, DataBindingUtil.getDefaultComponent() is used. A concrete subclass finds the views
 * and fills the fields through the protected constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.talnotec.app.utility.customviews.EditTextAboutMeSettings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are fixed at construction and never reassigned, so callers read views straight from them
 * with no lookups.
 */
public abstract class FragmentUserSettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextAboutMeSettings aboutMeDetails;

  @NonNull
  public final TextView aboutMeDummyText;

  @NonNull
  public final ConstraintLayout constraintAccountDeletionWarning;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextView inputTextCharsLeft;

  @NonNull
  public final AppCompatButton keepAccountDeletionWarning;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ShapeableImageView profilePicture;

  @NonNull
  public final FrameLayout profilePictureLayout;

  @NonNull
  public final AppCompatTextView profilePictureType;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ConstraintLayout settingsParent;

  @NonNull
  public final AppCompatTextView textViewAccountDeletionWarning;

  @NonNull
  public final TextView textViewDeletion;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView warningMaxLinesText;

  /**
   * Arguments are stored in the order given, so the subclass must match this parameter order
   * exactly. _localFieldCount is passed on to the base class, which keeps one observer slot per
   * local field.
   */
  protected FragmentUserSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextAboutMeSettings aboutMeDetails, TextView aboutMeDummyText,
      ConstraintLayout constraintAccountDeletionWarning, EditText firstName,
      TextView inputTextCharsLeft, AppCompatButton keepAccountDeletionWarning, EditText lastName,
      ShapeableImageView profilePicture, FrameLayout profilePictureLayout,
      AppCompatTextView profilePictureType, FrameLayout progressView, AppCompatButton saveButton,
      ConstraintLayout settingsParent, AppCompatTextView textViewAccountDeletionWarning,
      TextView textViewDeletion, EditText username, TextView usernameText,
      TextView warningMaxLinesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMeDetails = aboutMeDetails;
    this.aboutMeDummyText = aboutMeDummyText;
    this.constraintAccountDeletionWarning = constraintAccountDeletionWarning;
    this.firstName = firstName;
    this.inputTextCharsLeft = inputTextCharsLeft;
    this.keepAccountDeletionWarning = keepAccountDeletionWarning;
    this.lastName = lastName;
    this.profilePicture = profilePicture;
    this.profilePictureLayout = profilePictureLayout;
    this.profilePictureType = profilePictureType;
    this.progressView = progressView;
    this.saveButton = saveButton;
    this.settingsParent = settingsParent;
    this.textViewAccountDeletionWarning = textViewAccountDeletionWarning;
    this.textViewDeletion = textViewDeletion;
    this.username = username;
    this.usernameText = usernameText;
    this.warningMaxLinesText = warningMaxLinesText;
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When it is not null, it supplies layout parameters and, with attachToRoot
    // true, becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed to the created binding for any binding adapters it
    // provides.
    return ViewDataBinding.<FragmentUserSettingsBinding>inflateInternal(inflater, R.layout.fragment_user_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is unattached and gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentUserSettingsBinding>inflateInternal(inflater, R.layout.fragment_user_settings, null, false, component);
  }

  public static FragmentUserSettingsBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; it should be the root of a fragment_user_settings tree, since
    // that layout id is passed along with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the result is cast here.
    return (FragmentUserSettingsBinding)bind(component, view, R.layout.fragment_user_settings);
  }
}
