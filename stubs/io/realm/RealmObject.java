package io.realm;

/**
 * Stand-in for Realm's RealmObject (the Realm database's native engine does not load on the JVM):
 * the base class of the app's stored models. The app keeps them in memory (DatabaseHelper).
 */
public abstract class RealmObject {
}
