/*
 * Tests the wallet and subscription pages of SettingsActivity against the test backend and
 * PlayStoreStandIn, which records prices, launched SKUs and owned purchases. A coin purchase goes
 * through only when a test calls approveNextPurchase before the click. The tests then check the
 * chain of backend validation, coin credit, consumption and the balance shown on screen, or that
 * none of these happened. Each screen is opened straight onto its page through a boolean intent
 * extra. The store and the WalletManager singleton are reset before each test, so billing state
 * from one test does not reach the next.
 */
package com.talnotec.app.main.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PlayStoreStandIn;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.fanwall.PremiumWallActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.managers.WalletManager;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.stubs.backend.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WalletAndSubscriptionTest extends AppTestBase {

    /**
     * Resets the store and the WalletManager singleton before any screen connects to billing.
     */
    @Before
    public void freshStore() {
        PlayStoreStandIn.reset();
        WalletManager.INSTANCE.cleanup();
    }

    @After
    public void endBilling() {
        // WalletManager is a singleton shared by every test in the process, so it is cleaned up
        // again after each one.
        WalletManager.INSTANCE.cleanup();
    }

    private BackendState.Account account(String id) {
        return backend.state().accounts.get(id);
    }

    /**
     * Opens SettingsActivity with the given extra set to true; that extra selects the first page
     * shown, ARG_SHOW_WALLET or ARG_SHOW_SUBSCRIPTION.
     */
    private SettingsActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra(extra, true);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Returns null while the balance view is not inflated, so waitUntil keeps polling.
     */
    private static String balanceShown(SettingsActivity activity) {
        TextView balance = activity.findViewById(R.id.walletBalanceTextView);
        return balance == null ? null : balance.getText().toString();
    }

    private static RecyclerView packs(SettingsActivity activity) {
        return activity.findViewById(R.id.walletRecyclerView);
    }

    private SettingsActivity openWalletWithPacks() {
        // The balance is set in the backend before sign-in, so the wallet loads 120 coins.
        account("3").coins = 120;
        signIn("fan@streamapp.example", "fan-pass");
        SettingsActivity activity = open(SettingsActivity.ARG_SHOW_WALLET);
        waitUntil("the balance", () -> "120".equals(balanceShown(activity)));
        // the three packs, cheapest first (the test screen has room for the first rows only)
        waitUntil("the coin packs", () -> packs(activity).getAdapter() != null
                && packs(activity).getAdapter().getItemCount() == 3 && packs(activity).getChildCount() > 0);
        // Checking that the first visible row holds the 100-coin pack confirms the cheapest-first
        // order that the purchase tests rely on.
        TextView cheapest = packs(activity).getChildAt(0).findViewById(R.id.walletProductName);
        assertTrue(cheapest.getText().toString().contains("100"));
        return activity;
    }

    private static void buyFirstPack(SettingsActivity activity) {
        // Clicking the price view in row 0 starts the purchase of the 100-coin pack.
        packs(activity).getChildAt(0).findViewById(R.id.walletProductPrice).performClick();
    }

    @Test
    public void anApprovedCoinPurchaseIsValidatedCreditedAndConsumed() {
        SettingsActivity activity = openWalletWithPacks();
        // false approves the purchase as completed rather than pending; the pending test passes
        // true.
        PlayStoreStandIn.approveNextPurchase(false);
        buyFirstPack(activity);
        // 120 coins plus the 100-coin pack gives 220. After that, the store's owned list must
        // empty, which shows the purchase was consumed as a consumable.
        waitUntil("the coins to be credited", () -> account("3").coins == 220);
        waitUntil("the purchase to be consumed", () -> PlayStoreStandIn.ownedPurchases().isEmpty());
        waitUntil("the new balance", () -> "220".equals(balanceShown(activity)));
    }

    @Test
    public void withoutApprovalNothingIsCreditedAndPremiumStaysLocked() {
        SettingsActivity activity = openWalletWithPacks();
        buyFirstPack(activity);
        // No approval was given, so after settling the balance stays at 120 in the backend and on
        // screen, and the backend holds no validated purchase.
        settle();
        assertEquals(120, account("3").coins);
        assertEquals("120", balanceShown(activity));
        assertTrue(backend.state().validatedPurchases.isEmpty());

        // premium wall for a free fan: the Web3 page with the user's hash, not the wall
        HomeWallActivity home = Robolectric.buildActivity(HomeWallActivity.class).setup().get();
        // Polls until the home wall has loaded the app environment, which the premium route reads.
        waitUntil("the app environment", () -> com.talnotec.app.utility.Utils.getSlugWebHas3(home));
        NavigationRouter.Companion.routeTo("/premiumwall", true, home);
        Intent next;
        // Drains each activity the route started until it reaches a view intent, and asserts that
        // none of them is PremiumWallActivity.
        while ((next = shadowOf(home).getNextStartedActivity()) != null
                && !Intent.ACTION_VIEW.equals(next.getAction())) {
            assertTrue(next.getComponent() == null || !PremiumWallActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // next is null when the queue ran out without a view intent.
        assertTrue("the Web3 page was opened", next != null);
        Uri page = next.getData();
        assertEquals("/web/nft-verify", page.getPath());
        // The page must carry the signed-in fan's hash as the userHash query parameter.
        assertEquals(account("3").hash, page.getQueryParameter("userHash"));
    }

    @Test
    public void aPendingPurchaseIsNotCreditedWhilePending() {
        SettingsActivity activity = openWalletWithPacks();
        // true makes the next purchase pending.
        PlayStoreStandIn.approveNextPurchase(true);
        buyFirstPack(activity);
        // A pending purchase only shows a notice; the test waits for that dialog to be showing.
        waitUntil("the pending notice", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        settle();
        // While pending, the purchase is neither credited nor consumed: the coins stay at 120 and
        // the purchase stays owned.
        assertEquals(120, account("3").coins);
        assertEquals(1, PlayStoreStandIn.ownedPurchases().size());
    }

    private SettingsActivity openPlansAsFan() {
        signIn("fan@streamapp.example", "fan-pass");
        SettingsActivity activity = open(SettingsActivity.ARG_SHOW_SUBSCRIPTION);
        // The monthly plan view must be both visible and enabled before the plans count as loaded.
        waitUntil("the plans", () -> {
            View monthly = activity.findViewById(R.id.monthly_subscription_view);
            return monthly != null && monthly.getVisibility() == View.VISIBLE && monthly.isEnabled();
        });
        return activity;
    }

    @Test
    public void subscriptionPlansShowPricesAndTrialAndNothingIsBoughtWithoutApproval() {
        // Prices are in micros: 4,990,000 divided by 1,000,000 is 4.99, shown as $4.99, and the
        // yearly 49,990,000 is shown as $49.99.
        PlayStoreStandIn.setPrice("subscription_monthly", 4_990_000L);
        PlayStoreStandIn.setPrice("subscription_monthly_supporter", 9_990_000L);
        PlayStoreStandIn.setPrice("subscription_yearly", 49_990_000L);
        PlayStoreStandIn.setPrice("subscription_yearly_supporter", 99_990_000L);
        // P1W is an ISO 8601 one-week period and appears as the monthly trial text; the yearly
        // plan has no trial, so its text stays empty.
        PlayStoreStandIn.setFreeTrialPeriod("subscription_monthly", "P1W");
        SettingsActivity activity = openPlansAsFan();
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.monthly_selected_price)).getText().toString());
        assertEquals("$49.99", ((TextView) activity.findViewById(R.id.yearly_selected_price)).getText().toString());
        assertEquals("* 1 week free trial", ((TextView) activity.findViewById(R.id.monthly_trial_text)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.yearly_trial_text)).getText().toString());

        // Clicking the monthly plan without any approval leaves the fan on role "0" and the store
        // with no purchases.
        activity.findViewById(R.id.monthly_subscription_view).performClick();
        settle();
        assertEquals("0", account("3").roleId);
        assertTrue(PlayStoreStandIn.ownedPurchases().isEmpty());
    }

    @Test
    public void thePickerOffersBothMonthlyTiersAndLaunchesThePickedOneUnpaid() {
        PlayStoreStandIn.setPrice("subscription_monthly", 4_990_000L);
        PlayStoreStandIn.setPrice("subscription_monthly_supporter", 9_990_000L);
        SettingsActivity activity = openPlansAsFan();
        activity.findViewById(R.id.monthly_subscription_view).performClick();
        // Clicking the monthly plan opens a picker dialog that lists the basic and supporter
        // monthly prices.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker != null && picker.isShowing());
        NumberPicker wheel = picker.findViewById(R.id.pricePicker);
        assertArrayEquals(new String[] {"$4.99", "$9.99"}, wheel.getDisplayedValues());
        // Value 1 is the second entry, the $9.99 supporter tier, so the SKU launched must be
        // subscription_monthly_supporter.
        wheel.setValue(1);
        picker.findViewById(R.id.buyButton).performClick();
        waitUntil("the purchase flow", () -> "subscription_monthly_supporter".equals(PlayStoreStandIn.lastLaunchedSku()));
        // The purchase flow was launched but never approved, so no role change, owned purchase or
        // validated purchase follows.
        settle();
        assertEquals("0", account("3").roleId);
        assertTrue(PlayStoreStandIn.ownedPurchases().isEmpty());
        assertTrue(backend.state().validatedPurchases.isEmpty());
    }

    @Test
    public void aSubscriberIsSentToManageOnThePlatformLastPaidThrough() {
        // Account 4, the subscriber, has paid through both platforms with google listed last, and
        // the screen must name that platform.
        account("4").paymentPlatforms.addAll(java.util.List.of("apple", "google"));
        signInAsSubscriber();
        SettingsActivity activity = open(SettingsActivity.ARG_SHOW_SUBSCRIPTION);
        waitUntil("the manage text", () -> {
            TextView text = activity.findViewById(R.id.already_subscribed_text_view);
            return text != null && text.getVisibility() == View.VISIBLE;
        });
        TextView text = activity.findViewById(R.id.already_subscribed_text_view);
        assertTrue(text.getText().toString().startsWith("Manage your Google Subscriptions"));
        // The manage text holds clickable spans; clicking the first one starts a view intent on
        // the store's subscriptions page for this package.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/account/subscriptions?package="));
    }
}
