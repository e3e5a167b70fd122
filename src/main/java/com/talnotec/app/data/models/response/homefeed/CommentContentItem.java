/*
 * Mutable comment record that can be used as a row wherever a CommentItemObject is taken. Besides
 * the backend's fields it keeps isBlockedContentExpanded, which only its setter changes.
 * shouldShowOffensiveLabel reads reports, and reports can be set but has no getter.
 */
package com.talnotec.app.data.models.response.homefeed;

import java.util.List;

/**
 * A comment on a post.
 */
public class CommentContentItem implements CommentItemObject {
    private String id;
    private User user;
    private String msg;
    private long ts;
    /**
     * An int here, while DatabaseHelper passes post likes as a long.
     */
    private int likes;
    private boolean liked;
    /**
     * Read only through shouldShowOffensiveLabel; for example, 10 reports shows no label and 11
     * reports does.
     */
    private int reports;
    private List<User> mentions;
    /**
     * Starts false on every new object and changes only through setBlockedContentExpanded.
     */
    private boolean isBlockedContentExpanded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setReports(int reports) {
        this.reports = reports;
    }

    public List<User> getMentions() {
        return mentions;
    }

    public void setMentions(List<User> mentions) {
        this.mentions = mentions;
    }

    /**
     * Like a post, a comment is labelled offensive only above 10 reports.
     */
    public boolean shouldShowOffensiveLabel() {
        return reports > 10;
    }

    public boolean isBlockedContentExpanded() {
        return isBlockedContentExpanded;
    }

    public void setBlockedContentExpanded(boolean blockedContentExpanded) {
        isBlockedContentExpanded = blockedContentExpanded;
    }
}
