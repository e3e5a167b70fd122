/*
 * Part of the stand-in for Firebase Realtime Database (not served here): the in-process tree of
 * values every FirebaseDatabase reference reads and writes, and the listeners registered on it.
 * Writes change the tree at once; listeners are told afterwards on the Android main looper, as the
 * real client does. Values are kept normalised: String, Long, Double, Boolean or a map of children
 * ordered by key; an empty map or null removes a node.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Repo {

    /** Firebase key order: keys that read as 32-bit integers first, numerically, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static final Gson GSON = new Gson();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    // ---- values ----

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void set(List<String> path, Object value) {
        synchronized (this) {
            root = setIn(root, path, 0, normalize(value));
        }
        changed(path);
    }

    @SuppressWarnings("unchecked")
    private static Object setIn(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>(KEY_ORDER);
        Object child = setIn(map.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            map.remove(path.get(depth));
        } else {
            map.put(path.get(depth), child);
        }
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        // Every other Number, such as Short, Byte, BigInteger or BigDecimal, is cut to a long
        // here, whereas the Firebase client throws DatabaseException for number types other than
        // int, long, float and double.
        if (value instanceof Number) return ((Number) value).longValue();
        // A Character becomes a one-letter string and an enum becomes its toString() here; the
        // Firebase client throws DatabaseException for a Character and writes an enum by its name.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalize(e.getValue());
                // Keys of any type are turned into strings here, whereas the Firebase client
                // throws DatabaseException for a map whose keys are not strings.
                if (v != null) map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        // Arrays and collections of every kind become maps keyed 0, 1, 2 and so on here, whereas
        // the Firebase client accepts only Lists and throws DatabaseException for arrays and other
        // collections.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<Object>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            }
            Map<String, Object> indexed = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) indexed.put(String.valueOf(i), items.get(i));
            return normalize(indexed);
        }
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        // Other objects go through Gson by their fields here, so getters, setters and Firebase
        // mapping annotations have no effect, unlike the Firebase client's bean mapping.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) map.put(e.getKey(), e.getValue());
            return normalize(map);
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            json.getAsJsonArray().forEach(list::add);
            return normalize(list);
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
    }

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        try {
            long v = Long.parseLong(key);
            if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE || !String.valueOf(v).equals(key)) return null;
            return (int) v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- listeners ----

    void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration r = new Registration(query, listener, null, once);
        synchronized (this) {
            registrations.add(r);
        }
        r.refresh(this, true);
    }

    void addChildListener(Query query, ChildEventListener listener) {
        Registration r = new Registration(query, null, listener, false);
        synchronized (this) {
            registrations.add(r);
        }
        r.refresh(this, true);
    }

    /** Drops the listener's registrations at the query's place: all of them there for a plain reference. */
    synchronized void remove(Query query, Object listener) {
        registrations.removeIf(r -> {
            boolean match = (r.value == listener || r.child == listener) && r.query.path.equals(query.path)
                    && (query.isPlain() || r.query.sameSpec(query));
            if (match) r.active = false;
            return match;
        });
    }

    private void changed(List<String> path) {
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (Path.related(r.query.path, path)) affected.add(r);
            }
        }
        for (Registration r : affected) r.refresh(this, false);
    }

    /** Runs a listener call on the Android main looper, or at once where there is none (a plain JVM). */
    static void dispatch(Runnable call) {
        try {
            android.os.Looper main = android.os.Looper.getMainLooper();
            if (main != null && new android.os.Handler(main).post(call)) return;
        } catch (LinkageError | RuntimeException noAndroid) {
            // not on Android: no looper to post to
        }
        call.run();
    }

    private final class Registration {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        volatile boolean active = true;
        private Object lastValue;
        private LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.once = once;
        }

        void refresh(Repo repo, boolean initial) {
            synchronized (repo) {
                refreshLocked(repo, initial);
            }
        }

        private void refreshLocked(Repo repo, boolean initial) {
            LinkedHashMap<String, Object> children;
            Object now;
            {
                if (!active) return;
                Object stored = repo.get(query.path);
                children = query.select(stored);
                now = query.isPlain() ? stored : (children.isEmpty() ? null : children);
                if (value != null) {
                    if (!initial && Objects.equals(now, lastValue)) return;
                    lastValue = now;
                    if (once) {
                        active = false;
                        registrations.remove(this);
                    }
                }
            }
            if (value != null) {
                DataSnapshot snapshot = new DataSnapshot(query.reference(), now, query.isPlain() ? null : children);
                dispatch(() -> {
                    if (active || once) value.onDataChange(snapshot);
                });
                return;
            }
            LinkedHashMap<String, Object> before = lastChildren;
            lastChildren = children;
            DatabaseReference ref = query.reference();
            for (Map.Entry<String, Object> old : before.entrySet()) {
                if (!children.containsKey(old.getKey())) {
                    DataSnapshot s = new DataSnapshot(ref.child(old.getKey()), old.getValue(), null);
                    dispatch(() -> {
                        if (active) child.onChildRemoved(s);
                    });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : children.entrySet()) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue(), null);
                String previousKey = previous;
                if (!before.containsKey(e.getKey())) {
                    dispatch(() -> {
                        if (active) child.onChildAdded(s, previousKey);
                    });
                } else if (!Objects.equals(before.get(e.getKey()), e.getValue())) {
                    dispatch(() -> {
                        if (active) child.onChildChanged(s, previousKey);
                    });
                }
                previous = e.getKey();
            }
        }
    }

    /** Paths as lists of keys. */
    static final class Path {
        static List<String> split(String path) {
            List<String> keys = new ArrayList<>();
            if (path == null) return keys;
            for (String key : path.split("/")) {
                if (!key.isEmpty()) keys.add(key);
            }
            return keys;
        }

        /** True when one path is the other or lies under it. */
        static boolean related(List<String> a, List<String> b) {
            int n = Math.min(a.size(), b.size());
            return a.subList(0, n).equals(b.subList(0, n));
        }
    }
}
