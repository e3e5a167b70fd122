/*
 * Part of the stand-in backend: the live stream (status, HLS address, viewers), live comments with
 * mentions and paid gifts debiting the sender's coins, and the live archives. The stream status and
 * every live comment are written to the realtime-database stand-in under
 * /<artistId>/stream and /<artistId>/live_video/comments, where the app listens.
 */
package com.talnotec.stubs.backend;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.talnotec.stubs.backend.StandInBackend.Call;
import com.talnotec.stubs.backend.StandInBackend.HttpError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets up the live routes on the backend's shared state: at startup it publishes the current
 * stream status and clears the comments node. Posting a comment requires a stream whose start time
 * has passed, and a gift subtracts its price from the sender's coins. The comment is kept in
 * state.liveComments as a Gson copy and also pushed to the database as a map. Staff checks come
 * from WallRoutes.isStaff, and videos are looked up and shaped for each viewer through
 * MediaRoutes.find and forViewer.
 */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StandInBackend backend) {
        BackendState state = backend.stateRef();
        publishStream(state);
        liveCommentsNode(state).removeValue();

        backend.user("GET", "live/stream", call -> {
            JsonArray data = new JsonArray();
            if (state.stream.startTs > 0) {
                JsonObject s = new JsonObject();
                s.addProperty("id", state.stream.id);
                s.addProperty("startTs", state.stream.startTs);
                s.addProperty("hlsUrl", state.stream.hlsUrl);
                s.addProperty("viewers", state.stream.viewers.size());
                data.add(s);
            }
            return Json.data(data);
        });

        backend.user("POST", "live/viewer/set", call -> {
            if (state.stream.startTs == 0) throw new HttpError(404, "No live stream");
            state.stream.viewers.add(call.me().id);
            return viewers(state);
        });

        backend.user("POST", "live/viewer/unset", call -> {
            state.stream.viewers.remove(call.me().id);
            return viewers(state);
        });

        backend.user("POST", "live/comments", call -> {
            if (state.stream.startTs == 0 || state.stream.startTs > state.now()) throw new HttpError(400, "The live stream is not running");
            String msg = call.optional("msg", "");
            String giftId = call.optional("giftId", "");
            if (msg.trim().isEmpty() && giftId.isEmpty()) throw new HttpError(400, "A live comment needs a text or a gift");
            BackendState.Account me = call.me();
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("msg", msg);
            comment.put("ts", state.now());
            comment.put("owner", commenter(me));
            if (!giftId.isEmpty()) {
                Integer price = state.giftPrices.get(Integer.parseInt(giftId));
                if (price == null) throw new HttpError(400, "No such gift");
                if (me.coins < price) throw new HttpError(402, "Not enough coins for this gift");
                me.coins -= price;
                comment.put("giftIdx", giftId);
            }
            List<Object> mentions = new ArrayList<>();
            for (String id : call.list("mentions")) {
                BackendState.Account a = state.accounts.get(id);
                if (a != null) mentions.add(commenter(a));
            }
            if (!mentions.isEmpty()) comment.put("mentions", mentions);
            JsonObject stored = StandInBackend.GSON.toJsonTree(comment).getAsJsonObject();
            state.liveComments.add(stored);
            liveCommentsNode(state).push().setValue(comment);
            JsonObject body = Json.message("sent");
            body.addProperty("balance", me.coins);
            return body;
        });

        backend.user("GET", "live/videos", call -> {
            List<JsonObject> visible = new ArrayList<>();
            for (JsonObject v : state.liveVideos) {
                if (v.get("public").getAsBoolean() || WallRoutes.isStaff(call.me())) visible.add(MediaRoutes.forViewer(v, state, call.me()));
            }
            return Json.pageBody(Json.page(visible, v -> v.get("id").getAsString(), call.optional("lastId", ""), call.optional("dir", "")));
        });

        backend.user("GET", "live/videos/{videoId}", call -> {
            JsonObject v = MediaRoutes.find(state.liveVideos, call.param("videoId"));
            JsonObject body = new JsonObject();
            body.add("liveVideo", MediaRoutes.forViewer(v, state, call.me()));
            return body;
        });

        backend.user("POST", "live/videos/{videoId}/modify", call -> {
            staffOnly(call);
            JsonObject v = MediaRoutes.find(state.liveVideos, call.param("videoId"));
            if (call.params.containsKey("title")) v.addProperty("title", call.param("title"));
            if (call.params.containsKey("rate")) v.addProperty("rate", call.param("rate"));
            v.addProperty("public", "1".equals(call.optional("public", v.get("public").getAsBoolean() ? "1" : "0")));
            return Json.message("The video was changed");
        });

        backend.user("POST", "live/videos/{videoId}/delete", call -> {
            staffOnly(call);
            state.liveVideos.remove(MediaRoutes.find(state.liveVideos, call.param("videoId")));
            return Json.message("The video was deleted");
        });
    }

    static void staffOnly(Call call) {
        if (!WallRoutes.isStaff(call.me())) throw new HttpError(403, "Only the artist changes this");
    }

    private static JsonObject viewers(BackendState state) {
        JsonObject body = Json.message("ok");
        body.addProperty("viewers", state.stream.viewers.size());
        return body;
    }

    private static Map<String, Object> commenter(BackendState.Account a) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", a.id);
        c.put("firstName", a.firstName);
        c.put("lastName", a.lastName);
        c.put("username", a.username);
        c.put("roleId", a.roleId);
        c.put("roleLabel", a.roleLabel);
        c.put("avatarUrl", a.avatarUrl);
        c.put("color", a.color);
        c.put("about", a.about);
        return c;
    }

    private static DatabaseReference liveCommentsNode(BackendState state) {
        return FirebaseDatabase.getInstance().getReference(state.liveDatabaseRoot).child("live_video").child("comments");
    }

    /** Writes the stream status node: {id, startTs (seconds, as text)} or nothing when no stream is announced. */
    static void publishStream(BackendState state) {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference(state.liveDatabaseRoot).child("stream");
        if (state.stream.startTs == 0) {
            node.removeValue();
            return;
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("id", state.stream.id);
        status.put("startTs", String.valueOf(state.stream.startTs));
        node.setValue(status);
    }
}
