/*
 * Builds the dialog anew on each show; the wheel index equals the index into
 * subscriptionConfig.subscriptions.
 */
package com.talnotec.app.main.subscriptions

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import com.talnotec.app.databinding.PricePickerDialogBinding

/**
 * Lets the user pick one price tier of a subscription on a wheel; buying reports the picked tier
 * to the listener.
 */
class SubscriptionPricingWheelDialog(
    private val activity: Activity?,
    private val subscriptionSelectionListener: SubscriptionSelectionListener?,
    private val subscriptionConfig: SubscriptionConfig,
) {

    fun show() {
        val activity = activity ?: return
        val binding = PricePickerDialogBinding.inflate(LayoutInflater.from(activity))
        // A null price appears as an empty label.
        val prices = subscriptionConfig.subscriptions.map { it.price ?: "" }.toTypedArray()
        binding.pricePicker.minValue = 0
        // An empty list gives a maxValue of 0 and no labels, so buying passes index 0.
        binding.pricePicker.maxValue = (prices.size - 1).coerceAtLeast(0)
        // NumberPicker needs at least max minus min plus one labels, so labels are set only when
        // there are prices.
        if (prices.isNotEmpty()) binding.pricePicker.displayedValues = prices
        binding.pricePicker.wrapSelectorWheel = false

        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.buyButton.setOnClickListener {
            // With a null listener, buying only closes the dialog.
            subscriptionSelectionListener?.onSubscriptionSelected(subscriptionConfig.getSubscriptionAt(binding.pricePicker.value))
            dialog.dismiss()
        }
        binding.buttonCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
