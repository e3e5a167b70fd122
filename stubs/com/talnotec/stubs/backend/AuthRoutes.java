/*
 * Part of the stand-in backend: authorisation, e-mail login, invitation codes, the app environment,
 * sign-up with an e-mailed 4-digit code (kept in BackendState.emailedCodes, no mail sent) and
 * password reset.
 */
package com.talnotec.stubs.backend;

import com.google.gson.JsonObject;

import com.talnotec.stubs.backend.StandInBackend.Call;
import com.talnotec.stubs.backend.StandInBackend.HttpError;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(StandInBackend backend) {
        BackendState state = backend.stateRef();

        backend.user("GET", "authorization", call -> {
            BackendState.Account me = call.me();
            JsonObject content = Json.user(me);
            content.addProperty("email", me.email);
            content.addProperty("platform", me.platform);
            content.addProperty("coins", me.coins);
            return Json.data(content);
        });

        backend.open("POST", "login/email", call -> {
            checkApiKey(state, call);
            BackendState.Account a = state.accountByEmail(call.param("email"));
            if (a == null || !state.passwordMatches(a, call.param("password"))) {
                throw new HttpError(400, "Wrong e-mail or password");
            }
            a.platform = call.optional("platform", a.platform);
            return hashBody(a);
        });

        backend.open("GET", "invitation", call -> {
            checkApiKey(state, call);
            boolean valid = state.invitationCodes.contains(call.param("code"));
            JsonObject o = new JsonObject();
            o.addProperty("valid", valid);
            o.addProperty("message", valid ? "Invitation code accepted" : "This invitation code is not valid");
            return o;
        });

        backend.open("GET", "app/environment", call -> {
            checkApiKey(state, call);
            return Json.data(state.environment);
        });

        backend.user("GET", "environment", call -> {
            int unread = 0;
            for (BackendState.Notification n : state.notifications.getOrDefault(call.me().id, java.util.List.of())) {
                if (!n.viewed) unread++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("notificationsCount", unread);
            return Json.data(data);
        });

        backend.open("POST", "signup/email", call -> {
            checkApiKey(state, call);
            String email = call.param("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "Please enter a valid e-mail address");
            if (state.accountByEmail(email) != null) throw new HttpError(400, "An account with this e-mail already exists");
            if (state.environment.get("invitationMode").getAsBoolean()) {
                String code = call.optional("invitationCode", "");
                if (!state.invitationCodes.contains(code)) throw new HttpError(400, "This invitation code is not valid");
                state.pendingInvitations.put(email.toLowerCase(), code);
            }
            state.emailCode(email);
            return Json.message("A confirmation code was sent to " + email);
        });

        backend.open("POST", "signup", call -> {
            checkApiKey(state, call);
            String email = call.param("email").trim();
            String sent = state.emailedCodes.get(email.toLowerCase());
            if (sent == null || !sent.equals(call.param("code"))) throw new HttpError(400, "The confirmation code is not valid");
            if (state.accountByEmail(email) != null) throw new HttpError(400, "An account with this e-mail already exists");
            // sign-up sends the password as typed; login sends its MD5
            BackendState.Account a = state.createAccount(email, BackendState.md5(call.param("password")),
                    call.param("firstName"), call.param("lastName"), null);
            a.username = uniqueUsername(state, (a.firstName + a.lastName).replaceAll("[^A-Za-z0-9]", "").toLowerCase());
            Multipart.Part avatar = call.files.get("avatar");
            if (avatar != null) a.avatarUrl = backend.store(avatar);
            state.emailedCodes.remove(email.toLowerCase());
            String invitation = state.pendingInvitations.remove(email.toLowerCase());
            if (invitation != null) state.invitationCodes.remove(invitation);
            return hashBody(a);
        });

        backend.open("POST", "password/reset", call -> {
            checkApiKey(state, call);
            String email = call.param("email").trim();
            if (state.accountByEmail(email) == null) throw new HttpError(404, "No account uses this e-mail address");
            state.resetCodes.put(email.toLowerCase(), state.emailCode(email));
            return Json.message("A reset code was sent to " + email);
        });

        backend.open("POST", "password/set", call -> {
            checkApiKey(state, call);
            String email = call.param("email").trim();
            String code = state.resetCodes.get(email.toLowerCase());
            BackendState.Account a = state.accountByEmail(email);
            if (a == null || code == null || !code.equals(call.param("code"))) throw new HttpError(400, "The reset code is not valid");
            state.setPassword(a, BackendState.md5(call.param("password")));
            state.resetCodes.remove(email.toLowerCase());
            state.emailedCodes.remove(email.toLowerCase());
            return hashBody(a);
        });
    }

    private static JsonObject hashBody(BackendState.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userHash", a.hash);
        return o;
    }

    static void checkApiKey(BackendState state, Call call) {
        if (!state.apiKeys.contains(call.param("apiKey"))) throw new HttpError(403, "Unknown API key");
    }

    private static String uniqueUsername(BackendState state, String base) {
        String name = base.isEmpty() ? "fan" : base;
        String candidate = name;
        for (int i = 2; state.accountByUsername(candidate) != null; i++) candidate = name + i;
        return candidate;
    }
}
