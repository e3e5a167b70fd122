/*
 * A lazily made singleton that holds detached Post copies in a HashMap keyed by post id.
 * persistOrUpdate uses a Realm only to make the copy and then closes it; reads, deletes and
 * counter edits touch the map alone. The instance methods are synchronized on the one helper.
 */
package com.talnotec.app.data;

import com.talnotec.app.data.models.response.homefeed.Post;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's local store of posts, keyed by post id and kept in memory for the process. getPost
 * returns the stored object itself, so updates made here show on it; getRealm().copyFromRealm
 * gives a detached copy.
 */
public class DatabaseHelper {

    private static DatabaseHelper instance;
    private final Map<String, Post> posts = new HashMap<>();

    private DatabaseHelper() {
    }

    /**
     * Synchronized, so two threads calling first at the same time still end up sharing one
     * instance.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    /**
     * Each call hands back a Realm that the caller must close, as persistOrUpdate does in its
     * finally block.
     */
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Stores a copy of the post, replacing the one stored under the same id.
     */
    public synchronized void persistOrUpdate(Post post) {
        Realm realm = getRealm();
        try {
            // copyFromRealm accepts only a managed, valid Post and throws otherwise; the copy it
            // returns stays usable after the realm is closed below.
            posts.put(post.getId(), realm.copyFromRealm(post));
        } finally {
            realm.close();
        }
    }

    public synchronized Post getPost(String postId) {
        return posts.get(postId);
    }

    public synchronized void deletePost(String postId) {
        posts.remove(postId);
    }

    public synchronized void setLikesInDB(String postId, long likes) {
        Post post = posts.get(postId);
        // An id that was never stored, or was deleted, is ignored without error.
        if (post != null) {
            post.setLikes(likes);
        }
    }

    public synchronized void setUserLikedInDB(String postId, boolean liked) {
        Post post = posts.get(postId);
        if (post != null) {
            post.setLiked(liked);
        }
    }

    public synchronized void updatePostCommentsNumber(String postId, long comments) {
        Post post = posts.get(postId);
        if (post != null) {
            post.setComments(comments);
        }
    }
}
