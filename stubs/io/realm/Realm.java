/*
 * Every getDefaultInstance call returns one shared object, unlike Realm's per-thread,
 * reference-counted instances.
 */
package io.realm;

import com.google.gson.Gson;

/**
 * Stand-in for Realm's Realm (the Realm database's native engine does not load on the JVM): the
 * app's objects live in memory, and copyFromRealm hands out a detached deep copy of one.
 */
public class Realm {

    private static final Realm DEFAULT_INSTANCE = new Realm();
    private final Gson gson = new Gson();

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return (E) gson.fromJson(gson.toJson(realmObject), realmObject.getClass());
    }

    /** Nothing is held open here, so releasing an instance has nothing to free. */
    public void close() {
    }
}
