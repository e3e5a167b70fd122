/*
 * Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
 * here): an immutable copy of the value at a location (or of a query's children) at one moment.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final DatabaseReference reference;
    private final Object value;
    /** The children in the order the query chose; null for a plain location (order by key). */
    private final LinkedHashMap<String, Object> ordered;

    DataSnapshot(DatabaseReference reference, Object value, LinkedHashMap<String, Object> ordered) {
        this.reference = reference;
        this.value = value;
        this.ordered = ordered;
    }

    public String getKey() {
        return reference.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : Repo.Path.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(reference.child(path), node, null);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        Map<?, ?> source = ordered != null ? ordered : value instanceof Map ? (Map<?, ?>) value : new HashMap<>();
        for (Map.Entry<?, ?> e : source.entrySet()) {
            children.add(new DataSnapshot(reference.child((String) e.getKey()), e.getValue(), null));
        }
        return children;
    }

    /** The value as String, Long, Double, Boolean or HashMap of these; null where nothing is stored. */
    public Object getValue() {
        // Maps always come back here as HashMap, whereas the Firebase client returns a List for a
        // node whose keys read densely as array indexes.
        return plain(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (valueType == Object.class) return (T) plain(value);
        if (valueType == String.class) {
            if (value instanceof String) return (T) value;
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (valueType == Boolean.class || valueType == boolean.class) {
            if (value instanceof Boolean) return (T) value;
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (Number.class.isAssignableFrom(valueType) || valueType.isPrimitive()) {
            if (!(value instanceof Number)) {
                throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + valueType.getSimpleName());
            }
            Number n = (Number) value;
            if (valueType == Long.class || valueType == long.class) return (T) Long.valueOf(n.longValue());
            // intValue() here wraps a value outside the 32-bit range without a word, whereas the
            // Firebase client throws DatabaseException for it.
            if (valueType == Integer.class || valueType == int.class) return (T) Integer.valueOf(n.intValue());
            if (valueType == Double.class || valueType == double.class) return (T) Double.valueOf(n.doubleValue());
            if (valueType == Float.class || valueType == float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (Map.class.isAssignableFrom(valueType)) return (T) plain(value);
        try {
            // unknown keys are skipped, as for a class marked @IgnoreExtraProperties
            return GSON.fromJson(GSON.toJsonTree(plain(value)), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value to " + valueType.getName(), e);
        }
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), plain(e.getValue()));
        return map;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
