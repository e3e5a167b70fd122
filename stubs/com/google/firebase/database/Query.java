/*
 * Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served here):
 * an ordered, bounded, limited view of the children of a location in the in-process tree (Repo),
 * with value and child listeners.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final Repo repo;
    final List<String> path;
    /** null: by key (the default); otherwise the child whose value orders the children. */
    private final String orderChild;
    private final Object start;
    private final boolean startInclusive;
    private final Object end;
    private final boolean endInclusive;
    private final int limit;
    private final boolean fromLast;

    Query(Repo repo, List<String> path) {
        this(repo, path, null, null, true, null, true, 0, false);
    }

    private Query(Repo repo, List<String> path, String orderChild, Object start, boolean startInclusive,
                  Object end, boolean endInclusive, int limit, boolean fromLast) {
        this.repo = repo;
        this.path = path;
        this.orderChild = orderChild;
        this.start = start;
        this.startInclusive = startInclusive;
        this.end = end;
        this.endInclusive = endInclusive;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public Query orderByKey() {
        return new Query(repo, path, null, start, startInclusive, end, endInclusive, limit, fromLast);
    }

    public Query endAt(String value) {
        return new Query(repo, path, orderChild, start, startInclusive, value, true, limit, fromLast);
    }

    public Query endBefore(String value) {
        return new Query(repo, path, orderChild, start, startInclusive, value, false, limit, fromLast);
    }

    public Query limitToLast(int limit) {
        return new Query(repo, path, orderChild, start, startInclusive, end, endInclusive, limit, true);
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
        return orderChild == null && start == null && end == null && limit == 0;
    }

    boolean sameSpec(Query other) {
        return Objects.equals(orderChild, other.orderChild) && Objects.equals(start, other.start)
                && startInclusive == other.startInclusive && Objects.equals(end, other.end)
                && endInclusive == other.endInclusive && limit == other.limit && fromLast == other.fromLast;
    }

    /** The children this query selects from a stored node, in the query's order. */
    LinkedHashMap<String, Object> select(Object node) {
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        if (!(node instanceof Map)) return out;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            entries.add(Map.entry((String) e.getKey(), e.getValue()));
        }
        Comparator<Map.Entry<String, Object>> byKey = (a, b) -> Repo.KEY_ORDER.compare(a.getKey(), b.getKey());
        entries.sort(orderChild == null ? byKey
                : Comparator.<Map.Entry<String, Object>, Object>comparing(e -> childValue(e.getValue()), Query::compareValues).thenComparing(byKey));
        List<Map.Entry<String, Object>> inRange = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            Object sortValue = orderChild == null ? e.getKey() : childValue(e.getValue());
            if (start != null) {
                int c = compareBound(sortValue, start);
                if (c < 0 || (c == 0 && !startInclusive)) continue;
            }
            if (end != null) {
                int c = compareBound(sortValue, end);
                if (c > 0 || (c == 0 && !endInclusive)) continue;
            }
            inRange.add(e);
        }
        int from = 0;
        int to = inRange.size();
        if (limit > 0 && inRange.size() > limit) {
            if (fromLast) from = to - limit; else to = limit;
        }
        for (Map.Entry<String, Object> e : inRange.subList(from, to)) out.put(e.getKey(), e.getValue());
        return out;
    }

    private Object childValue(Object child) {
        Object value = child;
        for (String key : Repo.Path.split(orderChild)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    private int compareBound(Object value, Object bound) {
        if (orderChild == null) return Repo.KEY_ORDER.compare((String) value, String.valueOf(bound));
        return compareValues(value, bound instanceof Number ? (Object) ((Number) bound).doubleValue() : bound);
    }

    /** Firebase value order: null, false, true, numbers, text, then objects. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }
}
