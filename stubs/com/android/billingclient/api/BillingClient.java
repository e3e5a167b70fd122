/*
 * Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing 4.0, not rebuilt
 * here). It answers unpaid: products are listed from the ids the app asks for, a purchase flow ends
 * without a purchase and nothing is owned. Only a test's own call to
 * PlayStoreStandIn.approveNextPurchase() lets the next purchase go through. Results reach the
 * app's listeners on the Android main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private final String packageName;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.packageName = context.getPackageName();
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Setup always succeeds in this stub; the library reports failures such as BILLING_UNAVAILABLE
     * to the listener.
     */
    public void startConnection(BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTED;
        post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) details.add(PlayStoreStandIn.details(sku, params.getSkuType()));
        post(() -> listener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return disconnected();
        SkuDetails product = params.getSkuDetails();
        Purchase purchase = PlayStoreStandIn.purchase(packageName, product.getSku(), product.getType());
        if (purchase == null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult.of(BillingResponseCode.USER_CANCELED, "The purchase was not completed"), null));
        } else {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(ok(), purchases));
        }
        return ok();
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned = PlayStoreStandIn.owned(skuType);
        post(() -> listener.onQueryPurchasesResponse(isReady() ? ok() : disconnected(), owned));
    }

    /**
     * Consumes even when not connected in this stub; the library answers SERVICE_DISCONNECTED when
     * the client is not ready.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed = PlayStoreStandIn.consume(params.getPurchaseToken());
        BillingResult result = consumed ? ok() : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
        post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /**
     * Likewise acknowledges without checking the connection, where the library answers
     * SERVICE_DISCONNECTED.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean acknowledged = PlayStoreStandIn.acknowledge(params.getPurchaseToken());
        BillingResult result = acknowledged ? ok() : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static BillingResult ok() {
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks here; the library's build throws IllegalArgumentException when no
         * listener was set or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTED = 2;
        int CLOSED = 3;
    }
}
