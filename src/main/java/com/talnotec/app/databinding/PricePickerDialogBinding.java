/*
 * Binds the price_picker_dialog layout: a CardView root holding a title TextView, a NumberPicker
 * and two AppCompatButtons. The two inflate overloads inflate that layout and call bind, and bind
 * can also be used on a root the caller inflated. Each of the four children must be present; the
 * first absent one aborts bind with an exception naming it.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class PricePickerDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buyButton;

  /**
   * Returned as found; this class sets no range, values or formatter, so whoever holds the binding
   * has to configure the picker.
   */
  @NonNull
  public final NumberPicker pricePicker;

  @NonNull
  public final TextView subscribeDialogTitle;

  private PricePickerDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buyButton,
      @NonNull NumberPicker pricePicker, @NonNull TextView subscribeDialogTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buyButton = buyButton;
    this.pricePicker = pricePicker;
    this.subscribeDialogTitle = subscribeDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PricePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only layout params come from parent; addView below does the
    // attaching, and only when asked.
    View root = inflater.inflate(R.layout.price_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is buttonCancel, buyButton, pricePicker, subscribe_dialog_title. The ids mix camelCase
    // and snake_case and must match the layout exactly for a lookup to succeed; the first mismatch
    // ends the block with id on that view.
    missingId: {
      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buyButton;
      AppCompatButton buyButton = ViewBindings.findChildViewById(rootView, R.id.buyButton);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.pricePicker;
      NumberPicker pricePicker = ViewBindings.findChildViewById(rootView, R.id.pricePicker);
      if (pricePicker == null) {
        break missingId;
      }

      id = R.id.subscribe_dialog_title;
      TextView subscribeDialogTitle = ViewBindings.findChildViewById(rootView, R.id.subscribe_dialog_title);
      if (subscribeDialogTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; binding some other root type throws ClassCastException
      // after all four lookups pass.
      return new PricePickerDialogBinding((CardView) rootView, buttonCancel, buyButton, pricePicker,
          subscribeDialogTitle);
    }
    // Shared failure path: the id recorded by the last lookup becomes its resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
