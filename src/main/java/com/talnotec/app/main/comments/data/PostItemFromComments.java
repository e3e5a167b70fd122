/*
 * Holds one post as shown on the comments screen, as a mutable value object behind
 * CommentItemObject. Media helpers read the photo and video lists: mediaIsPhoto and mediaIsVideo
 * test for a non-empty list, and getLastPhoto and getLastVideo take its final element, so callers
 * check the first before calling the second. Price checks use rate for the whole post and pass the
 * media lists to PhotoUtils and VideoUtils for per-media answers. The blocked-content expanded
 * flag is the only view state, and it starts false.
 */
package com.talnotec.app.main.comments.data;

import com.talnotec.app.data.models.response.homefeed.CommentItemObject;
import com.talnotec.app.data.models.response.homefeed.Photo;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.data.models.response.homefeed.Video;
import com.talnotec.app.main.photos.PhotoUtils;
import com.talnotec.app.utility.VideoUtils;

import java.util.List;

public class PostItemFromComments implements CommentItemObject {

    /**
     * Static, so setTYPE changes the value seen by every instance and every later getTYPE call,
     * not by one post.
     */
    private static int TYPE = 1;

    private String id;
    private User owner;
    private long likesNumber;
    private long viewsNumber;
    private long lastCommentTs;
    private String message;
    private List<Photo> photosArray;
    private List<Video> videosArray;
    private long timeStamp;
    private long commentsNumber;
    private boolean userLikedNumber;
    public boolean pinned;
    public boolean isFanPost;
    private String rate;
    private int reports;
    /**
     * Always false after construction; only setBlockedContentExpanded changes it.
     */
    private boolean isBlockedContentExpanded;

    public PostItemFromComments(String id, User owner, long likesNumber,
                                long viewsNumber, long lastCommentTs, String message,
                                List<Photo> photosArray, List<Video> videosArray, long timeStamp,
                                long commentsNumber, boolean userLikedNumber, boolean pinned,
                                String rate, int reports) {
        this.id = id;
        this.owner = owner;
        this.likesNumber = likesNumber;
        this.viewsNumber = viewsNumber;
        this.lastCommentTs = lastCommentTs;
        this.message = message;
        this.photosArray = photosArray;
        this.timeStamp = timeStamp;
        this.commentsNumber = commentsNumber;
        this.userLikedNumber = userLikedNumber;
        this.pinned = pinned;
        this.videosArray = videosArray;
        this.rate = rate;
        this.reports = reports;
        isBlockedContentExpanded = false;
    }

    public static int getTYPE() {
        return TYPE;
    }

    public static void setTYPE(int TYPE) {
        PostItemFromComments.TYPE = TYPE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public long getLikesNumber() {
        return likesNumber;
    }

    public long getViewsNumber() {
        return viewsNumber;
    }

    public long getLastCommentTs() {
        return lastCommentTs;
    }

    /**
     * Returns the boolean userLikedNumber flag, not a count.
     */
    public boolean getUserLikedNumber() {
        return userLikedNumber;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setUserLikedNumber(boolean userLikedNumber) {
        this.userLikedNumber = userLikedNumber;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public long getCommentsNumber() {
        return commentsNumber;
    }

    public void setCommentsNumber(long commentsNumber) {
        this.commentsNumber = commentsNumber;
    }

    public void setLikesNumber(long likesNumber) {
        this.likesNumber = likesNumber;
    }

    public void setViewsNumber(long viewsNumber) {
        this.viewsNumber = viewsNumber;
    }

    public void setLastCommentTs(long lastCommentTs) {
        this.lastCommentTs = lastCommentTs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Photo> getPhotosArray() {
        return photosArray;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<Video> getVideosArray() {
        return videosArray;
    }

    public String getRate() {
        return rate;
    }

    public void setVideosArray(List<Video> videosArray) {
        this.videosArray = videosArray;
    }

    /**
     * Takes index size() - 1, so three photos give index 2; on an empty list the index is -1 and
     * get throws IndexOutOfBoundsException, so check mediaIsPhoto first.
     */
    public Photo getLastPhoto(){
        return this.photosArray.get(this.photosArray.size() - 1);
    }

    /**
     * Same rule as getLastPhoto: an empty videosArray throws, so check mediaIsVideo first.
     */
    public Video getLastVideo() {
        return this.videosArray.get(this.videosArray.size() - 1);
    }

    /**
     * A post with both photos and videos answers true here and in mediaIsVideo, so the caller
     * decides which media wins.
     */
    public boolean mediaIsPhoto(){
        return !this.photosArray.isEmpty();
    }

    public boolean mediaIsVideo() {
        return !this.videosArray.isEmpty();
    }

    /**
     * True only for the exact string "0"; "0.0" or " 0" give false, and a null rate makes equals
     * throw NullPointerException.
     */
    public boolean isFree(){
        return rate.equals("0");
    }

    /**
     * Unlike isFree, which reads the post's rate, this passes the whole video list to
     * VideoUtils.isVideoFree and returns its answer unchanged; isPhotoFree does the same with
     * PhotoUtils.
     */
    public boolean isVideoFree() {
        return VideoUtils.isVideoFree(videosArray);
    }

    public boolean isPhotoFree() {
        return PhotoUtils.isPhotoFree(photosArray);
    }

    public int getReports() {
        return reports;
    }

    public boolean isBlockedContentExpanded() {
        return isBlockedContentExpanded;
    }

    public void setBlockedContentExpanded(boolean blockedContentExpanded) {
        isBlockedContentExpanded = blockedContentExpanded;
    }
}
