/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not
 * served here). Every instance, whatever database address the code names, is this process's one
 * in-memory tree (Repo): the address only gives the path (e.g. "https://host/268/stream" is
 * "/268/stream"). No network. The stand-in backend writes the live nodes into the same tree.
 */
package com.google.firebase.database;

import java.net.URI;
import java.util.ArrayList;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Repo repo = new Repo();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        String path = URI.create(url).getPath();
        return getReference().child(path == null ? "" : path);
    }
}
