/*
 * Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served here):
 * an ordered, bounded, limited view of the children of a location in the in-process tree (Repo),
 * with value and child listeners.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final Repo repo;
    final List<String> path;
    /** Children are ordered by key; end bounds the keys, limit counts from the last when fromLast. */
    private final String end;
    private final boolean endInclusive;
    private final int limit;
    private final boolean fromLast;

    Query(Repo repo, List<String> path) {
        this(repo, path, null, true, 0, false);
    }

    private Query(Repo repo, List<String> path, String end, boolean endInclusive, int limit, boolean fromLast) {
        this.repo = repo;
        this.path = path;
        this.end = end;
        this.endInclusive = endInclusive;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public Query orderByKey() {
        // Key order is the only order this stub knows, so the query comes back unchanged; the
        // Firebase client returns a new Query and throws if an order was already set.
        return this;
    }

    public Query endAt(String value) {
        return new Query(repo, path, value, true, limit, fromLast);
    }

    public Query endBefore(String value) {
        return new Query(repo, path, value, false, limit, fromLast);
    }

    public Query limitToLast(int limit) {
        // Nothing is checked here, so zero or a negative limit means no limit; the Firebase client
        // throws IllegalArgumentException for a limit below one or a limit set twice.
        return new Query(repo, path, end, endInclusive, limit, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.remove(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.remove(this, listener);
    }

    DatabaseReference reference() {
        return new DatabaseReference(repo, path);
    }

    boolean isPlain() {
        return end == null && limit == 0;
    }

    boolean sameSpec(Query other) {
        return Objects.equals(end, other.end) && endInclusive == other.endInclusive
                && limit == other.limit && fromLast == other.fromLast;
    }

    /** The children this query selects from a stored node, in key order. */
    LinkedHashMap<String, Object> select(Object node) {
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        if (!(node instanceof Map)) return out;
        List<String> keys = new ArrayList<>();
        for (Object key : ((Map<?, ?>) node).keySet()) {
            String k = (String) key;
            if (end != null) {
                int c = Repo.KEY_ORDER.compare(k, end);
                if (c > 0 || (c == 0 && !endInclusive)) continue;
            }
            keys.add(k);
        }
        keys.sort(Repo.KEY_ORDER);
        int from = 0;
        int to = keys.size();
        if (limit > 0 && keys.size() > limit) {
            if (fromLast) from = to - limit; else to = limit;
        }
        for (String k : keys.subList(from, to)) out.put(k, ((Map<?, ?>) node).get(k));
        return out;
    }
}
