/*
 * Part of the stand-in backend: videos, photos, gigs with venues and ticket agents (an e-mail about
 * a gig is recorded in BackendState.gigEmailsSent, none is sent), albums with tracks, and plays.
 * Paid media keep their stream address from users without a subscription.
 */
package com.talnotec.stubs.backend;

import com.google.gson.JsonObject;

import com.talnotec.stubs.backend.StandInBackend.HttpError;

import java.util.ArrayList;
import java.util.List;

/**
 * The media routes read and change lists in the shared state, and find turns an unknown id into a
 * 404. Before an item is returned, forViewer deep-copies it, removes hls and videoUrl for paid
 * items when the viewer's roleId is "0", and adds the owner. olderPage sorts items by numeric id
 * from newest to oldest and, for "prev", drops ids at or above lastId. Gigs are split into past
 * and upcoming by comparing them with state.now(), then sorted by date, oldest first. A play is
 * counted only for a track that appears in an album.
 */
final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register(StandInBackend backend) {
        BackendState state = backend.stateRef();

        backend.user("GET", "videos", call -> {
            List<JsonObject> visible = new ArrayList<>();
            for (JsonObject v : state.videos) {
                if (v.get("public").getAsBoolean() || WallRoutes.isStaff(call.me())) visible.add(forViewer(v, state, call.me()));
            }
            return olderPage(visible, call.optional("lastId", ""), call.optional("dir", ""));
        });

        backend.user("GET", "videos/{videoId}", call -> {
            JsonObject body = new JsonObject();
            JsonObject v = forViewer(find(state.videos, call.param("videoId")), state, call.me());
            body.add("video", v);
            return body;
        });

        backend.user("POST", "videos/{videoId}/delete", call -> {
            LiveRoutes.staffOnly(call);
            state.videos.remove(find(state.videos, call.param("videoId")));
            return Json.message("The video was deleted");
        });

        backend.user("POST", "videos/{videoId}/modify", call -> {
            LiveRoutes.staffOnly(call);
            JsonObject v = find(state.videos, call.param("videoId"));
            v.addProperty("public", "1".equals(call.param("public")));
            v.addProperty("rate", Integer.parseInt(call.optional("rate", v.has("rate") ? v.get("rate").getAsString() : "0")));
            return Json.message("The video was changed");
        });

        backend.user("GET", "photos", call -> {
            List<JsonObject> visible = new ArrayList<>();
            for (JsonObject p : state.photos) visible.add(forViewer(p, state, call.me()));
            return olderPage(visible, call.optional("lastId", ""), call.optional("dir", ""));
        });

        backend.user("GET", "photos/{photoId}", call -> {
            return forViewer(find(state.photos, call.param("photoId")), state, call.me());
        });

        backend.user("POST", "photos/{photoId}/delete", call -> {
            LiveRoutes.staffOnly(call);
            state.photos.remove(find(state.photos, call.param("photoId")));
            return Json.message("The photo was deleted");
        });

        backend.user("GET", "gigs", call -> {
            String filter = call.optional("filter", "");
            long now = state.now();
            List<JsonObject> selected = new ArrayList<>();
            for (JsonObject g : state.gigs) {
                boolean past = g.get("dateTs").getAsLong() < now;
                if (filter.isEmpty() || ("past".equals(filter) == past)) selected.add(g);
            }
            selected.sort((a, b) -> Long.compare(a.get("dateTs").getAsLong(), b.get("dateTs").getAsLong()));
            return Json.data(Json.array(selected));
        });

        backend.user("POST", "gigs/{gigId}/email", call -> {
            JsonObject g = find(state.gigs, call.param("gigId"));
            state.gigEmailsSent.computeIfAbsent(call.me().email, k -> new ArrayList<>()).add(g.get("id").getAsString());
            return Json.message("The ticket details were sent to " + call.me().email);
        });

        backend.user("GET", "albums", call -> Json.data(Json.array(state.albums)));

        backend.user("GET", "albums/{albumId}", call -> Json.data(find(state.albums, call.param("albumId"))));

        backend.user("POST", "tracks/{trackId}/play", call -> {
            String trackId = call.param("trackId");
            boolean known = false;
            for (JsonObject album : state.albums) {
                for (var t : album.getAsJsonArray("tracks")) {
                    if (t.getAsJsonObject().get("id").getAsString().equals(trackId)) known = true;
                }
            }
            if (!known) throw new HttpError(404, "No such track");
            state.plays.merge(trackId, 1, Integer::sum);
            return Json.message(String.valueOf(state.plays.get(trackId)));
        });
    }

    /**
     * The app pages videos and photos newest first, asking with "prev" and the last id it holds for
     * the items older than that id (the id need not be one of the list's).
     */
    private static JsonObject olderPage(List<JsonObject> items, String lastId, String dir) {
        List<JsonObject> newestFirst = new ArrayList<>(items);
        newestFirst.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        if ("prev".equals(dir) && !lastId.isEmpty()) {
            newestFirst.removeIf(o -> o.get("id").getAsLong() >= Long.parseLong(lastId));
        }
        return Json.pageBody(Json.page(newestFirst, o -> o.get("id").getAsString(), "", ""));
    }

    static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        throw new HttpError(404, "Not found");
    }

    /**
     * A copy for this viewer, with its owner expanded: paid media (rate other than "0") keep their
     * address from users without a subscription.
     */
    static JsonObject forViewer(JsonObject item, BackendState state, BackendState.Account viewer) {
        JsonObject copy = item.deepCopy();
        boolean free = !copy.has("rate") || "0".equals(copy.get("rate").getAsString());
        if (!free && "0".equals(viewer.roleId)) {
            copy.remove("hls");
            copy.remove("videoUrl");
        }
        BackendState.Account owner = copy.has("ownerId") ? state.accounts.get(copy.get("ownerId").getAsString()) : null;
        if (owner != null) copy.add("owner", Json.user(owner));
        return copy;
    }
}
