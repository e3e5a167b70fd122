/*
 * Declares the typed view fields of the avatar bottom sheet layout, plus static entry points that
 * create a binding for it; it holds no data variables of its own. Every inflate and bind overload
 * hands off to the data binding library. The library builds a concrete subclass, such as
 * AvatarBottomsheetBindingImpl, and passes the mapped views through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so only the
 * deprecated overloads name the layout id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutMeDetails;

  @NonNull
  public final TextView aboutMeText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView avatarImageWhiteBackground;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout constraintBottomsheet;

  @NonNull
  public final TextView roleIdUserTextView;

  @NonNull
  public final NestedScrollView scrollViewModal;

  @NonNull
  public final ImageButton topLine;

  @NonNull
  public final View topimageLine;

  @NonNull
  public final TextView userName;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclasses shown
   * pass 0. Each view argument is stored unchanged in its matching final field, and the subclass
   * decides which mapped view goes to which field.
   */
  protected AvatarBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutMeDetails, TextView aboutMeText, ShapeableImageView avatarImage,
      ImageView avatarImageWhiteBackground, ImageButton closeButton,
      RelativeLayout constraintBottomsheet, TextView roleIdUserTextView,
      NestedScrollView scrollViewModal, ImageButton topLine, View topimageLine,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMeDetails = aboutMeDetails;
    this.aboutMeText = aboutMeText;
    this.avatarImage = avatarImage;
    this.avatarImageWhiteBackground = avatarImageWhiteBackground;
    this.closeButton = closeButton;
    this.constraintBottomsheet = constraintBottomsheet;
    this.roleIdUserTextView = roleIdUserTextView;
    this.scrollViewModal = scrollViewModal;
    this.topLine = topLine;
    this.topimageLine = topimageLine;
    this.userName = userName;
  }

  @NonNull
  public static AvatarBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component registered with DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates avatar_bottomsheet and builds the binding. Unlike the dialog
    // bindings above, attaching to the parent is left to this single inflate call.
    return ViewDataBinding.<AvatarBottomsheetBinding>inflateInternal(inflater, R.layout.avatar_bottomsheet, parent, attachToParent, component);
  }

  @NonNull
  public static AvatarBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, so this overload and
    // inflate(inflater, null, false) both create an unattached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<AvatarBottomsheetBinding>inflateInternal(inflater, R.layout.avatar_bottomsheet, null, false, component);
  }

  public static AvatarBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for view under this layout id, and the
    // cast narrows the result to this type.
    return (AvatarBottomsheetBinding)bind(component, view, R.layout.avatar_bottomsheet);
  }
}
