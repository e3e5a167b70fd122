/*
 * Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing 4.0, not
 * rebuilt here): the product a purchase flow is started for.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Unchecked here; the library's build throws IllegalArgumentException without SkuDetails.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
