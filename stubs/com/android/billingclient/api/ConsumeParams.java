/*
 * Stand-in for com.android.billingclient.api.ConsumeParams (Google Play Billing 4.0, not rebuilt
 * here): the purchase to consume.
 */
package com.android.billingclient.api;

public final class ConsumeParams {
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A missing token is accepted here; the library's build throws IllegalArgumentException.
         */
        public ConsumeParams build() {
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
