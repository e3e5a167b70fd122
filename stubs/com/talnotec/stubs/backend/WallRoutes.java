/*
 * Part of the stand-in backend: the three walls of posts (wall, fanwall, premiumwall) with paging,
 * likes per user, reports, deletion of own posts, pinning, new and modified posts with a photo or
 * video, and comments with paging, likes, reports and @mentions (which notify the mentioned).
 */
package com.talnotec.stubs.backend;

import com.google.gson.JsonObject;

import com.talnotec.stubs.backend.StandInBackend.Call;
import com.talnotec.stubs.backend.StandInBackend.HttpError;

import java.util.ArrayList;
import java.util.List;

final class WallRoutes {

    private WallRoutes() {
    }

    static void register(StandInBackend backend) {
        BackendState state = backend.stateRef();

        backend.user("GET", "{path}/posts", call -> {
            List<BackendState.Post> posts = new ArrayList<>(wall(state, call));
            posts.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.ts, a.ts));
            Json.Page<BackendState.Post> page = Json.page(posts, p -> p.id, call.optional("lastId", ""), call.optional("dir", ""));
            return Json.pageBody(page, p -> post(state, p, call.me()));
        });

        backend.user("GET", "{path}/posts/{postId}", call -> {
            BackendState.Post p = post(state, call);
            p.views++;
            return Json.data(post(state, p, call.me()));
        });

        backend.user("POST", "{path}/posts/{postId}/like", call -> {
            BackendState.Post p = post(state, call);
            p.likedBy.add(call.me().id);
            return Json.message("Post liked");
        });

        backend.user("POST", "{path}/posts/{postId}/unlike", call -> {
            BackendState.Post p = post(state, call);
            p.likedBy.remove(call.me().id);
            return Json.message("Post unliked");
        });

        backend.user("POST", "{path}/posts/{postId}/report", call -> {
            post(state, call).reportedBy.add(call.me().id);
            return Json.message("Thank you, the post was reported");
        });

        backend.user("POST", "{path}/posts/{postId}/delete", call -> {
            BackendState.Post p = post(state, call);
            if (!p.ownerId.equals(call.me().id) && !isStaff(call.me())) throw new HttpError(403, "You can only delete your own posts");
            state.walls.get(p.wall).remove(p);
            for (String id : p.commentIds) state.comments.remove(id);
            return Json.message("The post was deleted");
        });

        backend.user("POST", "{path}/posts/{postId}/pin", call -> pin(state, call, true));
        backend.user("POST", "{path}/posts/{postId}/unpin", call -> pin(state, call, false));

        backend.user("POST", "{path}/posts", call -> {
            List<BackendState.Post> posts = wall(state, call);
            String wallName = call.param("path");
            if ("wall".equals(wallName) && !isStaff(call.me())) throw new HttpError(403, "Only the artist posts on this wall");
            if ("fanwall".equals(wallName) && !state.environment.get("fanwallAllCanPost").getAsBoolean()
                    && "0".equals(call.me().roleId)) {
                throw new HttpError(403, "Only subscribers post on the fan wall");
            }
            String msg = call.optional("msg", "");
            if (msg.trim().isEmpty() && call.files.isEmpty() && call.list("attach[photo]").isEmpty() && call.list("attach[video]").isEmpty()) {
                throw new HttpError(400, "A post needs a text, a photo or a video");
            }
            for (String id : call.list("attach[video]")) sharedVideo(state, id);
            BackendState.Post p = state.addPost(wallName, call.me().id, msg, state.now());
            p.rate = call.optional("rate", "premiumwall".equals(wallName) ? "1" : "0");
            attach(backend, state, call, p);
            notifyMentions(state, call, p.wall, p.id, "post");
            JsonObject body = Json.message("Your post was published");
            body.add("data", post(state, p, call.me()));
            return body;
        });

        backend.user("POST", "{path}/posts/modify", call -> {
            wall(state, call);
            BackendState.Post p = state.post(call.param("path"), call.optional("postId", call.optional("id", "")));
            if (p == null) throw new HttpError(404, "No such post");
            if (!p.ownerId.equals(call.me().id)) throw new HttpError(403, "You can only change your own posts");
            p.msg = call.optional("msg", p.msg);
            p.rate = call.optional("rate", p.rate);
            for (String id : call.list("delete[photo]")) p.photos.asList().removeIf(m -> m.getAsJsonObject().get("id").getAsString().equals(id));
            for (String id : call.list("delete[video]")) p.videos.asList().removeIf(m -> m.getAsJsonObject().get("id").getAsString().equals(id));
            attach(backend, state, call, p);
            JsonObject body = Json.message("Your post was changed");
            body.add("data", post(state, p, call.me()));
            return body;
        });

        backend.user("GET", "{path}/posts/{postId}/comments", call -> {
            BackendState.Post p = post(state, call);
            List<BackendState.Comment> list = new ArrayList<>();
            for (String id : p.commentIds) list.add(0, state.comments.get(id));
            Json.Page<BackendState.Comment> page = Json.page(list, c -> c.id, call.optional("lastId", ""), call.optional("dir", ""));
            return Json.pageBody(page, c -> comment(state, c, call.me()));
        });

        backend.user("POST", "{path}/posts/{postId}/comments", call -> {
            BackendState.Post p = post(state, call);
            String msg = call.param("msg");
            if (msg.trim().isEmpty()) throw new HttpError(400, "A comment needs a text");
            List<String> mentions = new ArrayList<>();
            for (String id : call.list("mentions")) if (state.accounts.containsKey(id)) mentions.add(id);
            BackendState.Comment c = state.addComment(p, call.me().id, msg, state.now(), mentions);
            notifyMentions(state, call, p.wall, p.id, "comment");
            if (!p.ownerId.equals(call.me().id)) {
                state.notify(p.ownerId, "comment", "New comment",
                        call.me().username + " commented on your post", "/" + p.wall + "/post/" + p.id, asset(p.wall, p.id), state.now());
            }
            JsonObject body = Json.message("Your comment was published");
            body.addProperty("id", c.id);
            return body;
        });

        backend.user("POST", "{path}/comments/{commentId}/delete", call -> {
            BackendState.Comment c = comment(state, call);
            BackendState.Post p = state.post(c.wall, c.postId);
            if (!c.ownerId.equals(call.me().id) && !isStaff(call.me())) throw new HttpError(403, "You can only delete your own comments");
            state.comments.remove(c.id);
            if (p != null) p.commentIds.remove(c.id);
            return Json.message("The comment was deleted");
        });

        backend.user("POST", "{path}/comments/{commentId}/report", call -> {
            comment(state, call).reportedBy.add(call.me().id);
            return Json.message("Thank you, the comment was reported");
        });

        backend.user("POST", "{path}/comments/{commentId}/like", call -> {
            BackendState.Comment c = comment(state, call);
            c.likedBy.add(call.me().id);
            return Json.message(String.valueOf(c.likedBy.size()));
        });

        backend.user("POST", "{path}/comments/{commentId}/unlike", call -> {
            BackendState.Comment c = comment(state, call);
            c.likedBy.remove(call.me().id);
            return Json.message(String.valueOf(c.likedBy.size()));
        });
    }

    /** The wall the path names; the premium wall is closed to users without a subscription. */
    private static List<BackendState.Post> wall(BackendState state, Call call) {
        String name = call.param("path");
        List<BackendState.Post> posts = state.walls.get(name);
        if (posts == null) throw new HttpError(404, "No such wall");
        if ("premiumwall".equals(name) && "0".equals(call.me().roleId)) throw new HttpError(403, "The premium wall is for subscribers");
        return posts;
    }

    private static BackendState.Post post(BackendState state, Call call) {
        wall(state, call);
        BackendState.Post p = state.post(call.param("path"), call.param("postId"));
        if (p == null) throw new HttpError(404, "No such post");
        return p;
    }

    private static BackendState.Comment comment(BackendState state, Call call) {
        wall(state, call);
        BackendState.Comment c = state.comments.get(call.param("commentId"));
        if (c == null || !c.wall.equals(call.param("path"))) throw new HttpError(404, "No such comment");
        return c;
    }

    static boolean isStaff(BackendState.Account a) {
        return "5".equals(a.roleId) || "7".equals(a.roleId);
    }

    private static JsonObject pin(BackendState state, Call call, boolean pinned) {
        BackendState.Post p = post(state, call);
        if (!isStaff(call.me())) throw new HttpError(403, "Only the artist pins posts");
        p.pinned = pinned;
        return Json.message(pinned ? "The post was pinned" : "The post was unpinned");
    }

    /**
     * Adds the uploaded files and the gallery photos and videos named by attach[photo][] and
     * attach[video][] to the post. A photo's rate is a number, a video's a string.
     */
    private static void attach(StandInBackend backend, BackendState state, Call call, BackendState.Post p) {
        String rate = p.rate == null ? "0" : p.rate;
        for (Multipart.Part file : call.files.values()) {
            JsonObject media = new JsonObject();
            String url = backend.store(file);
            String address = url.substring(0, url.indexOf('?'));
            media.addProperty("id", Long.parseLong(address.substring(address.lastIndexOf('/') + 1)));
            boolean video = (file.contentType != null && file.contentType.startsWith("video"))
                    || file.name.startsWith("videos");
            if (video) {
                JsonObject urls = new JsonObject();
                urls.addProperty("staticUrl", address);
                media.addProperty("thumb", backend.baseUrl() + "media/video-thumb.png?v=1");
                media.add("url", urls);
                media.addProperty("ratio", 1.78);
                media.addProperty("rate", rate);
                p.videos.add(media);
            } else {
                media.addProperty("url", url);
                media.addProperty("ratio", 1.0);
                media.addProperty("rate", Integer.parseInt(rate));
                p.photos.add(media);
            }
        }
        for (String id : call.list("attach[photo]")) {
            JsonObject shared = MediaRoutes.find(state.photos, id);
            JsonObject media = new JsonObject();
            media.addProperty("id", shared.get("id").getAsLong());
            media.addProperty("url", shared.get("url").getAsString());
            media.addProperty("ratio", shared.get("ratio").getAsFloat());
            media.addProperty("rate", Integer.parseInt(rate));
            p.photos.add(media);
        }
        for (String id : call.list("attach[video]")) {
            JsonObject shared = sharedVideo(state, id);
            int type = shared.has("type") ? shared.get("type").getAsInt() : 2;
            String address = shared.has("hls") ? shared.get("hls").getAsString() : shared.get("videoUrl").getAsString();
            JsonObject urls = new JsonObject();
            urls.addProperty(type == 0 ? "youtubeUrl" : type == 1 ? "vimeoUrl" : address.endsWith(".m3u8") ? "hlsUrl" : "staticUrl", address);
            JsonObject media = new JsonObject();
            media.addProperty("id", shared.get("id").getAsLong());
            media.add("thumb", shared.get("thumb"));
            media.add("url", urls);
            media.add("ratio", shared.get("ratio"));
            media.addProperty("rate", rate);
            p.videos.add(media);
        }
    }

    /** A Videos item (type 0 YouTube, 1 Vimeo, 2 file or HLS) or a live archive (its HLS address), by id. */
    private static JsonObject sharedVideo(BackendState state, String id) {
        for (JsonObject v : state.liveVideos) if (v.get("id").getAsString().equals(id)) return v;
        return MediaRoutes.find(state.videos, id);
    }

    private static void notifyMentions(BackendState state, Call call, String wall, String postId, String what) {
        for (String id : call.list("mentions")) {
            if (state.accounts.containsKey(id) && !id.equals(call.me().id)) {
                state.notify(id, "mention", "You were mentioned",
                        call.me().username + " mentioned you in a " + what, "/" + wall + "/post/" + postId, asset(wall, postId), state.now());
            }
        }
    }

    static JsonObject asset(String wall, String postId) {
        JsonObject a = new JsonObject();
        a.addProperty("type", wall);
        a.addProperty("id", postId);
        return a;
    }

    private static JsonObject owner(BackendState state, String ownerId, BackendState.Account me) {
        BackendState.Account owner = state.accounts.get(ownerId);
        JsonObject o = owner == null ? new JsonObject() : Json.user(owner);
        o.addProperty("blocked", me.blocked.contains(ownerId));
        return o;
    }

    static JsonObject post(BackendState state, BackendState.Post p, BackendState.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("integerId", Integer.parseInt(p.id));
        o.add("owner", owner(state, p.ownerId, me));
        o.addProperty("ts", p.ts);
        o.addProperty("msg", p.msg);
        o.add("photos", p.photos.deepCopy());
        o.add("videos", p.videos.deepCopy());
        o.addProperty("likes", p.likedBy.size());
        o.addProperty("views", p.views);
        o.addProperty("lastCommentTs", p.lastCommentTs);
        o.addProperty("comments", p.commentIds.size());
        o.addProperty("liked", p.likedBy.contains(me.id));
        o.addProperty("pinned", p.pinned);
        o.addProperty("fanPost", "fanwall".equals(p.wall));
        o.addProperty("rate", p.rate);
        o.addProperty("reports", p.reportedBy.size());
        return o;
    }

    private static JsonObject comment(BackendState state, BackendState.Comment c, BackendState.Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("postId", c.postId);
        o.add("user", owner(state, c.ownerId, me));
        o.addProperty("ts", c.ts);
        o.addProperty("msg", c.msg);
        o.addProperty("likes", c.likedBy.size());
        o.addProperty("liked", c.likedBy.contains(me.id));
        o.addProperty("reports", c.reportedBy.size());
        List<JsonObject> mentioned = new ArrayList<>();
        for (String id : c.mentions) {
            BackendState.Account a = state.accounts.get(id);
            if (a != null) mentioned.add(Json.user(a));
        }
        o.add("mentions", Json.array(mentioned));
        return o;
    }
}
