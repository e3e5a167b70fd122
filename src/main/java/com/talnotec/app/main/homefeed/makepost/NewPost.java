/*
 * Keeps one process-wide draft as a mutable singleton: screens write its fields through setters,
 * and the composer reads them back when it builds the request. Text parts collect in map through
 * addParam, and getFileType gives the part name for a picked file. currentPostIsValid decides
 * whether the draft may be sent, and clear empties everything except the isNewPost flag.
 */
package com.talnotec.app.main.homefeed.makepost;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The post being made or edited, shared by the composer and the screens it sends the user to for
 * media (photos, videos, live archives), and read by the walls to know a new post was sent.
 */
public class NewPost {
    /**
     * Created when the class loads; every caller shares this one object, so a change made by one
     * screen is seen by all.
     */
    private static final NewPost instance = new NewPost();

    private boolean isNewPost;
    private String postId;
    private String description;
    /** Where the media comes from: -1 removed, 0 none, 1 library photo, 2 live video, 3/6/7 link video, 4 picked photo, 5 picked video. */
    private int source;
    /** 1 an uploaded video file, 2 an uploaded photo file, 4 media attached by id or link. */
    private int fileType;
    private String fileName;
    private Uri mediaUri;
    private String mediaUrl;
    private String mediaID;
    private String thumbUrl;
    private float ratio;
    /**
     * Final and never replaced, so getMap hands out the live map that addParam and clear change.
     */
    private final Map<String, RequestBody> map = new HashMap<>();

    public static NewPost getInstance() {
        return instance;
    }

    public boolean isNewPost() {
        return isNewPost;
    }

    public void setNewPost(boolean newPost) {
        isNewPost = newPost;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * The multipart name the picked file is sent under, or null when no file is sent.
     */
    public String getFileType() {
        // fileType 4, used for media attached by id or link, falls to default just as 0 does.
        switch (fileType) {
            case 1:
                return "videos[]";
            case 2:
                return "photos[]";
            default:
                return null;
        }
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    /**
     * The media as a path or URL: a picked file's path, a library item's or a link's URL.
     */
    public String getMedia() {
        // Returns the same field as getMediaUrl; there is no separate path field.
        return mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public Map<String, RequestBody> getMap() {
        return map;
    }

    /**
     * Adds a text part of the request; a later value under the same name replaces the earlier one.
     */
    public void addParam(String key, String value) {
        // Each value is wrapped as a text/plain body, so numbers and flags must be passed in their
        // string form.
        map.put(key, RequestBody.create(value, MediaType.parse("text/plain")));
    }

    /**
     * A post can be sent when it has text or media.
     */
    public boolean currentPostIsValid() {
        // Text made only of spaces does not count: it trims to an empty string, so hasText is
        // false.
        boolean hasText = description != null && !TextUtils.isEmpty(description.trim());
        // Any one of a Uri, a URL or an id is enough; an empty URL or id counts as absent.
        boolean hasMedia = mediaUri != null || !TextUtils.isEmpty(mediaUrl) || !TextUtils.isEmpty(mediaID);
        // For example, a draft whose text is only spaces but which has a mediaID passes, while a
        // draft with neither fails.
        return hasText || hasMedia;
    }

    /**
     * Forgets the post's content and parts; whether it was a new post is kept for the wall, which
     * reloads when it sees one.
     */
    public void clear() {
        postId = null;
        description = null;
        source = 0;
        fileType = 0;
        fileName = null;
        mediaUri = null;
        mediaUrl = null;
        mediaID = null;
        thumbUrl = null;
        ratio = 0f;
        // Clears the shared map in place, so anyone holding it from getMap now sees it empty.
        map.clear();
    }
}
