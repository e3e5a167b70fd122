/*
 * Part of the stand-in backend: the JSON shapes shared by its routes (user objects, message and
 * data wrappers) and paging by lastId/dir with the `edge` flag.
 */
package com.talnotec.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class Json {

    static final int PAGE_SIZE = 10;

    private Json() {
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        o.addProperty("message", text);
        o.addProperty("isSuccess", true);
        o.addProperty("success", true);
        return o;
    }

    static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonObject user(BackendState.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        o.addProperty("username", a.username);
        o.addProperty("roleId", a.roleId);
        o.addProperty("roleLabel", a.roleLabel);
        o.addProperty("avatarUrl", a.avatarUrl);
        o.addProperty("color", a.color);
        o.addProperty("about", a.about);
        o.addProperty("deletionDate", a.deletionDate);
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static final class Page<T> {
        final List<T> items;
        final boolean edge;

        Page(List<T> items, boolean edge) {
            this.items = items;
            this.edge = edge;
        }
    }

    /**
     * One page of a newest-first list: dir "" the newest, "prev" the older items after lastId (the
     * app pages back with the last id it shows), "next" the newer ones before it. edge is true when
     * nothing lies beyond the page that way.
     */
    static <T> Page<T> page(List<T> newestFirst, Function<T, String> id, String lastId, String dir) {
        int at = -1;
        for (int i = 0; i < newestFirst.size(); i++) {
            if (id.apply(newestFirst.get(i)).equals(lastId)) at = i;
        }
        int from;
        int to;
        boolean edge;
        if ("next".equals(dir) && at >= 0) {
            to = at;
            from = Math.max(0, to - PAGE_SIZE);
            edge = from == 0;
        } else {
            from = "prev".equals(dir) && at >= 0 ? at + 1 : 0;
            to = Math.min(newestFirst.size(), from + PAGE_SIZE);
            edge = to == newestFirst.size();
        }
        return new Page<>(new ArrayList<>(newestFirst.subList(from, to)), edge);
    }

    static JsonObject pageBody(Page<JsonObject> page) {
        JsonObject o = data(array(page.items));
        o.addProperty("edge", page.edge);
        return o;
    }

    /** The page's items turned into JSON, with its edge flag. */
    static <T> JsonObject pageBody(Page<T> page, Function<T, JsonObject> toJson) {
        List<JsonObject> items = new ArrayList<>();
        for (T item : page.items) items.add(toJson.apply(item));
        return pageBody(new Page<>(items, page.edge));
    }
}
