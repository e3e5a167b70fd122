/*
 * Part of the Google Play Billing stand-in (not rebuilt here): the store's side. Product details
 * are made from the ids the app asks for (price set by a test, or 0.99 USD); no purchase goes
 * through unless a test calls approveNextPurchase(), and nothing is owned otherwise. The purchases
 * a test let through are kept until consumed.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStoreStandIn {

    private static final long DEFAULT_PRICE_MICROS = 990_000L;

    private static final Map<String, Long> prices = new HashMap<>();
    private static final Map<String, String> freeTrialPeriods = new HashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final Map<String, String> ownedTypes = new HashMap<>();
    private static boolean approveNext;
    private static boolean approveAsPending;
    private static String lastLaunchedSku;

    private PlayStoreStandIn() {
    }

    /** Test hook: the next purchase flow completes and is paid (or left pending). */
    public static synchronized void approveNextPurchase(boolean pending) {
        approveNext = true;
        approveAsPending = pending;
    }

    /** Test hook: the price a product is listed at, in micros of USD. */
    public static synchronized void setPrice(String sku, long priceMicros) {
        prices.put(sku, priceMicros);
    }

    /** Test hook: the free trial a subscription is listed with, as an ISO-8601 period such as "P1W". */
    public static synchronized void setFreeTrialPeriod(String sku, String period) {
        freeTrialPeriods.put(sku, period);
    }

    /** Test hook: forget prices, trials, owned purchases and any approval. */
    public static synchronized void reset() {
        prices.clear();
        freeTrialPeriods.clear();
        owned.clear();
        ownedTypes.clear();
        approveNext = false;
        approveAsPending = false;
        lastLaunchedSku = null;
    }

    /** Test hook: the product the last purchase flow was launched for, or null. */
    public static synchronized String lastLaunchedSku() {
        return lastLaunchedSku;
    }

    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned.values());
    }

    static synchronized SkuDetails details(String sku, String type) {
        long micros = prices.getOrDefault(sku, DEFAULT_PRICE_MICROS);
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("title", sku)
                    .put("description", sku)
                    .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0))
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", "USD");
            if (BillingClient.SkuType.SUBS.equals(type)) {
                json.put("subscriptionPeriod", sku.contains("year") ? "P1Y" : "P1M").put("freeTrialPeriod", freeTrialPeriods.getOrDefault(sku, ""));
            }
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase a flow makes: none unless a test approved it. */
    static synchronized Purchase purchase(String packageName, String sku, String type) {
        lastLaunchedSku = sku;
        if (!approveNext) return null;
        approveNext = false;
        String token = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.standin-" + token.substring(0, 8))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", approveAsPending ? 4 : 0)
                    .put("purchaseToken", token)
                    .put("quantity", 1)
                    .put("autoRenewing", BillingClient.SkuType.SUBS.equals(type))
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "stand-in-signature-" + token.substring(0, 8));
            owned.put(token, purchase);
            ownedTypes.put(token, type);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<String, Purchase> e : owned.entrySet()) {
            if (type.equals(ownedTypes.get(e.getKey()))) list.add(e.getValue());
        }
        return list;
    }

    static synchronized boolean consume(String token) {
        ownedTypes.remove(token);
        return owned.remove(token) != null;
    }

    static synchronized boolean acknowledge(String token) {
        Purchase purchase = owned.get(token);
        if (purchase == null) return false;
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            owned.put(token, new Purchase(json.toString(), purchase.getSignature()));
            return true;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
