package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList (the Realm database's native engine does not load on the JVM):
 * an ordinary in-memory list of a model's related objects.
 */
public class RealmList<E> extends ArrayList<E> {
}
