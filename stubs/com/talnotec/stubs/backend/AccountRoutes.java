/*
 * Part of the stand-in backend: profiles (username uniqueness, deletion dates), user search and
 * blocking, notifications with viewed flags, push device tokens, the coins wallet, purchase
 * validation and past payment platforms.
 */
package com.talnotec.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.talnotec.stubs.backend.StandInBackend.Call;
import com.talnotec.stubs.backend.StandInBackend.HttpError;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {

    /** Days between a deletion request and the deletion. */
    static final int DELETION_DAYS = 30;

    private AccountRoutes() {
    }

    static void register(StandInBackend backend) {
        BackendState state = backend.stateRef();

        backend.user("GET", "users/{userId}", call -> {
            BackendState.Account a = state.accounts.get(call.param("userId"));
            if (a == null) throw new HttpError(404, "No such user");
            JsonObject user = Json.user(a);
            if (a == call.me()) user.addProperty("email", a.email);
            return Json.data(user);
        });

        backend.user("POST", "user/modify", call -> {
            BackendState.Account me = ownAccount(state, call);
            String username = call.param("username").trim();
            BackendState.Account holder = state.accountByUsername(username);
            if (holder != null && holder != me) throw new HttpError(400, "This username is already taken");
            if (!validUsername(username)) throw new HttpError(400, "A username has 3 to 30 letters, digits, dots or underscores");
            me.firstName = call.param("firstName");
            me.lastName = call.param("lastName");
            me.username = username;
            me.about = call.optional("about", me.about);
            Multipart.Part avatar = call.files.get("avatar");
            if (avatar != null) me.avatarUrl = backend.store(avatar);
            JsonObject body = Json.message("Your profile was saved");
            body.add("data", Json.user(me));
            return body;
        });

        backend.user("POST", "user/delete", call -> {
            BackendState.Account me = ownAccount(state, call);
            // a pending request is withdrawn by asking again; the app reads the date as epoch seconds
            LocalDate day = LocalDate.now().plusDays(DELETION_DAYS);
            me.deletionDate = me.deletionDate == null ? String.valueOf(day.atStartOfDay(ZoneOffset.UTC).toEpochSecond()) : null;
            JsonObject body = Json.message(me.deletionDate == null ? "Your account will be kept"
                    : "Your account will be deleted on " + day);
            body.add("data", Json.user(me));
            return body;
        });

        backend.user("GET", "user/validate", call -> {
            String username = call.param("username").trim();
            BackendState.Account holder = state.accountByUsername(username);
            String problem = holder != null && holder != call.me() ? "This username is already taken"
                    : !validUsername(username) ? "A username has 3 to 30 letters, digits, dots or underscores" : null;
            JsonObject body = new JsonObject();
            body.addProperty("valid", problem == null);
            body.addProperty("message", problem == null ? "This username is available" : problem);
            return body;
        });

        backend.user("GET", "users", call -> {
            String prefix = call.optional("username", "").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (BackendState.Account a : state.accounts.values()) {
                if (a.username != null && a.username.toLowerCase().startsWith(prefix) && a != call.me()
                        && !call.me().blocked.contains(a.id) && !a.blocked.contains(call.me().id)) {
                    found.add(Json.user(a));
                }
            }
            return Json.data(Json.array(found));
        });

        backend.user("POST", "users/{userId}/block", call -> {
            BackendState.Account other = state.accounts.get(call.param("userId"));
            if (other == null || other == call.me()) throw new HttpError(400, "This user cannot be blocked");
            call.me().blocked.add(other.id);
            return Json.message(other.username + " is blocked");
        });

        backend.user("POST", "users/{userId}/unblock", call -> {
            call.me().blocked.remove(call.param("userId"));
            return Json.message("The user is unblocked");
        });

        backend.user("GET", "notifications", call -> {
            List<BackendState.Notification> mine = new ArrayList<>(state.notifications.getOrDefault(call.me().id, List.of()));
            // the app orders notifications by id and keeps the first and last ids as its cursors
            mine.sort((a, b) -> Integer.compare(b.id, a.id));
            return Json.pageBody(Json.page(mine, n -> String.valueOf(n.id),
                    call.optional("lastId", ""), call.optional("dir", "")), AccountRoutes::notification);
        });

        backend.user("POST", "notifications/{notificationId}/view", call -> {
            for (BackendState.Notification n : state.notifications.getOrDefault(call.me().id, List.of())) {
                if (String.valueOf(n.id).equals(call.param("notificationId"))) {
                    n.viewed = true;
                    JsonObject body = Json.message("viewed");
                    body.add("data", notification(n));
                    return body;
                }
            }
            throw new HttpError(404, "No such notification");
        });

        backend.user("POST", "devices/register", call -> {
            state.deviceTokens.put(call.param("token"), call.me().id);
            state.deviceNetworks.put(call.param("token"), call.optional("network", "android"));
            return Json.message("Device registered");
        });

        backend.user("POST", "devices/unregister", call -> {
            String token = call.param("token");
            if (!call.me().id.equals(state.deviceTokens.get(token))) throw new HttpError(404, "This device is not registered");
            state.deviceTokens.remove(token);
            state.deviceNetworks.remove(token);
            return Json.message("Device unregistered");
        });

        backend.user("GET", "wallet/balance", call -> balance(call.me()));

        backend.user("POST", "wallet/payment", call -> validatePurchase(state, call.me(), call.param("purchase")));

        backend.user("GET", "wallet/platforms", call -> {
            JsonArray platforms = new JsonArray();
            call.me().paymentPlatforms.forEach(platforms::add);
            return Json.data(platforms);
        });
    }

    /** The account named by the form's hash and userId, which must be the caller's own. */
    private static BackendState.Account ownAccount(BackendState state, Call call) {
        BackendState.Account byHash = state.accountForHash(call.param("hash"));
        if (byHash == null || byHash != call.me() || !byHash.id.equals(call.param("userId"))) {
            throw new HttpError(403, "You can only change your own account");
        }
        return byHash;
    }

    private static boolean validUsername(String username) {
        return username.matches("[A-Za-z0-9._]{3,30}");
    }

    private static JsonObject notification(BackendState.Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("title", n.title);
        o.addProperty("msg", n.msg);
        o.addProperty("type", n.type);
        o.addProperty("uri", n.uri);
        o.addProperty("ts", n.ts);
        o.addProperty("viewed", n.viewed);
        o.add("asset", n.asset);
        return o;
    }

    private static JsonObject balance(BackendState.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", me.coins);
        return o;
    }

    /**
     * Checks a Play purchase sent as {"purchaseJson": {...}, "purchaseSignature": "..."}: a known
     * product, a purchased state, a token not used before and a signature. A coin pack is credited,
     * a subscription makes the user a subscriber paying through Google.
     */
    static JsonObject validatePurchase(BackendState state, BackendState.Account me, String purchase) {
        JsonObject sent;
        JsonObject receipt;
        try {
            sent = JsonParser.parseString(purchase).getAsJsonObject();
            receipt = sent.getAsJsonObject("purchaseJson");
        } catch (RuntimeException e) {
            throw new HttpError(400, "The purchase could not be read");
        }
        if (receipt == null || !sent.has("purchaseSignature") || sent.get("purchaseSignature").getAsString().isEmpty()
                || !receipt.has("purchaseToken")) {
            throw new HttpError(400, "The purchase is incomplete");
        }
        List<String> products = new ArrayList<>();
        if (receipt.has("productIds")) {
            for (JsonElement e : receipt.getAsJsonArray("productIds")) products.add(e.getAsString());
        } else if (receipt.has("productId")) {
            products.add(receipt.get("productId").getAsString());
        }
        if (products.isEmpty()) throw new HttpError(400, "The purchase names no product");
        int purchaseState = receipt.has("purchaseState") ? receipt.get("purchaseState").getAsInt() : -1;
        if (purchaseState != 0) throw new HttpError(400, "The purchase is not completed");
        String token = receipt.get("purchaseToken").getAsString();
        if (state.validatedPurchases.contains(token)) throw new HttpError(409, "This purchase was already validated");
        int credit = 0;
        boolean subscription = false;
        for (String product : products) {
            Integer coins = state.coinPacks.get(product);
            if (coins != null) {
                credit += coins;
            } else if (state.subscriptionProducts.contains(product)) {
                subscription = true;
            } else {
                throw new HttpError(400, "Unknown product " + product);
            }
        }
        state.validatedPurchases.add(token);
        me.coins += credit;
        if (subscription) {
            me.roleId = "1";
            me.roleLabel = "Subscriber";
            me.paymentPlatforms.remove("google");
            me.paymentPlatforms.add("google");
        }
        JsonObject body = Json.message(subscription ? "Your subscription is active" : credit + " coins were added to your wallet");
        body.addProperty("balance", me.coins);
        return body;
    }
}
