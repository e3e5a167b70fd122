/*
 * Models a feed post both as a Realm object keyed by its string id and as a Parcelable that can be
 * rebuilt from a Parcel. A post is either built empty or copied from a PostItemFromComments. It
 * holds an owner User and RealmLists of Photo and Video items. The media helpers prefer photos
 * over videos, and they read the last item for previews but the first item for the deletion and
 * premium checks. Free and premium status come from the string rate, or from a media item's own
 * rate when the post has media.
 */
package com.talnotec.app.data.models.response.homefeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnotec.app.main.comments.data.PostItemFromComments;
import com.talnotec.app.main.photos.PhotoUtils;
import com.talnotec.app.utility.CollectionUtils;
import com.talnotec.app.utility.VideoUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Post extends RealmObject implements Parcelable {
    /**
     * String form of the integerId field name, which must be kept in step if that field is
     * renamed.
     */
    public static final String COLUMN_INTEGER_ID = "integerId";
    /**
     * Realm primary key; getPrimaryKey returns this same field name, "id".
     */
    @PrimaryKey
    public String id;
    /**
     * A numeric id separate from the string primary key. The comments-item constructor does not
     * set it, so there it stays 0.
     */
    public int integerId;
    public User owner;
    public long ts;
    public String msg;
    public RealmList<Photo> photos;
    public RealmList<Video> videos;
    public long likes;
    public long views;
    public long lastCommentTs;
    public long comments;
    /**
     * fanPost is not copied from a comments item and not written to a Parcel, so it stays false on
     * both paths.
     */
    public boolean liked, pinned, fanPost;
    /**
     * The rate is a string. isFree treats "0" as free, and isPremiumOrContainsPremiumMedia treats
     * "1" as premium when the post has no media.
     */
    public String rate;
    /**
     * Report count; shouldShowOffensiveLabel turns true only once it passes 10.
     */
    public int reports;
    /**
     * UI state for revealing blocked content. It is copied from a comments item but not parcelled,
     * so a parcelled copy reads false.
     */
    private boolean isBlockedContentExpanded;

    /**
     * Copies each scalar field from the comments item. The two RealmLists are created before
     * addAll so the arrays' items have a target, and integerId and fanPost keep their defaults.
     */
    public Post(PostItemFromComments postItem) {
        id = postItem.getId();
        owner = postItem.getOwner();
        ts = postItem.getTimeStamp();
        msg = postItem.getMessage();
        photos = new RealmList<>();
        videos = new RealmList<>();
        likes = postItem.getLikesNumber();
        views = postItem.getViewsNumber();
        lastCommentTs = postItem.getLastCommentTs();
        comments = postItem.getCommentsNumber();
        liked = postItem.getUserLikedNumber();
        pinned = postItem.getPinned();
        rate = postItem.getRate();
        reports = postItem.getReports();
        isBlockedContentExpanded = postItem.isBlockedContentExpanded();

        photos.addAll(postItem.getPhotosArray());
        videos.addAll(postItem.getVideosArray());
    }

    public Post() {
    }


    public User getOwner() {
        return owner;
    }

    public long getTs() {
        return ts;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the RealmList held by the post, so changes made through the returned list change the
     * post.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public long getLikes() {
        return likes;
    }

    public long getViews() {
        return views;
    }

    public long getLastCommentTs() {
        return lastCommentTs;
    }

    public long getComments() {
        return comments;
    }

    public boolean getLiked() {
        return liked;
    }

    public boolean getPinned() {
        return pinned;
    }

    public String getRate() {
        return rate;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setLikes(long likesNumber) {
        likes = likesNumber;
    }

    public void setViews(long viewAmount) {
        views = viewAmount;
    }

    public void setLastCommentTs(long timestamp) {
        lastCommentTs = timestamp;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntegerId() {
        return integerId;
    }

    public void setIntegerId(int integerId) {
        this.integerId = integerId;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setComments(long comments) {
        this.comments = comments;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Picks the highest index, so with three photos it returns index 2. When
     * CollectionUtils.isEmpty reports the list empty, it returns null.
     */
    public Photo getLastPhoto() {
        List<Photo> photos = getPhotos();
        if (CollectionUtils.isEmpty(photos)) {
            return null;
        } else {
            return photos.get(photos.size() - 1);
        }
    }

    public Video getLastVideo() {
        List<Video> videos = getVideos();
        if (CollectionUtils.isEmpty(videos)) {
            return null;
        } else {
            return videos.get(videos.size() - 1);
        }
    }

    public boolean mediaIsPhoto() {
        List<Photo> photos = getPhotos();
        return photos != null && !photos.isEmpty();
    }

    public boolean mediaIsVideo() {
        List<Video> videos = getVideos();
        return videos != null && !videos.isEmpty();
    }

    /**
     * Videos are checked before photos, and only the first item's unavailable flag counts. A post
     * with no media reports false.
     */
    public boolean isMediaDeleted() {
        if (videos != null && !videos.isEmpty()) {
            return videos.get(0).unavailable;
        } else if (photos != null && !photos.isEmpty()) {
            return photos.get(0).unavailable;
        } else {
            return false;
        }
    }

    /**
     * Photos take priority: the preview is the last photo's URL at the given size, else the last
     * video's thumbnail at that size, else null for a post with no media.
     */
    public String getPostPreview(int size) {
        if (mediaIsPhoto()) {
            return getLastPhoto().getUrl(size);
        } else if (mediaIsVideo()) {
            return getLastVideo().getThumb(size);
        } else {
            return null;
        }
    }

    /**
     * Exact match on "0"; rate must be non-null here, since equals is called on it.
     */
    public boolean isFree() {
        return rate.equals("0");
    }

    /**
     * Checks the first photo's numeric rate, then the first video's string rate, then the post's
     * own rate, stopping at the first source present. A post with rate "0" whose first photo has
     * rate 1 counts as premium. With no media, rate "1" counts as premium and a null rate does
     * not.
     */
    public boolean isPremiumOrContainsPremiumMedia() {
        if (!CollectionUtils.isEmpty(photos) && photos.get(0) != null) {
            return photos.get(0).rate == 1;
        } else if (!CollectionUtils.isEmpty(videos) && videos.get(0) != null) {
            return "1".equals(videos.get(0).rate);
        } else {
            return "1".equals(rate);
        }
    }

    public boolean isVideoFree() {
        return VideoUtils.isVideoFree(videos);
    }

    public boolean isPhotoFree() {
        return PhotoUtils.isPhotoFree(photos);
    }

    public int getReports() {
        return reports;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to one side must
     * be mirrored on the other, or every later field is misread.
     */
    protected Post(Parcel in) {
        id = in.readString();
        integerId = in.readInt();
        owner = in.readParcelable(User.class.getClassLoader());
        ts = in.readLong();
        msg = in.readString();
        // Each list is created first because readList fills an existing list rather than returning
        // one.
        photos = new RealmList<>();
        in.readList(photos, Photo.class.getClassLoader());
        videos = new RealmList<>();
        in.readList(videos, Video.class.getClassLoader());
        likes = in.readLong();
        views = in.readLong();
        lastCommentTs = in.readLong();
        comments = in.readLong();
        // Booleans travel as bytes, and any non-zero byte reads as true, matching the 1 or 0
        // written.
        liked = in.readByte() != 0;
        pinned = in.readByte() != 0;
        rate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only these fields: fanPost, reports and the blocked-content flag are left out, so the
     * copy read back has false and 0 for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(integerId);
        dest.writeParcelable(owner, flags);
        dest.writeLong(ts);
        dest.writeString(msg);
        dest.writeList(photos);
        dest.writeList(videos);
        dest.writeLong(likes);
        dest.writeLong(views);
        dest.writeLong(lastCommentTs);
        dest.writeLong(comments);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeString(rate);
    }

    /**
     * Lets Android rebuild posts from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    @Override
    public String toString() {
        return "Post{" +
                "id='" + id + '\'' +
                ", integerId=" + integerId +
                ", owner=" + owner +
                ", ts=" + ts +
                ", msg='" + msg + '\'' +
                ", photos=" + photos +
                ", videos=" + videos +
                ", likes=" + likes +
                ", views=" + views +
                ", lastCommentTs=" + lastCommentTs +
                ", comments=" + comments +
                ", liked=" + liked +
                ", pinned=" + pinned +
                ", rate='" + rate + '\'' +
                '}';
    }

    /**
     * Strictly above 10: 10 reports give false and 11 give true.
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

    public static String getPrimaryKey() {
        return "id";
    }

    // Field accessors under the names Realm's bytecode transformer gives them; callers use these.
    public String realmGet$id() {
        return id;
    }

    public User realmGet$owner() {
        return owner;
    }

    public long realmGet$ts() {
        return ts;
    }

    public long realmGet$likes() {
        return likes;
    }

    public void realmSet$likes(long likes) {
        this.likes = likes;
    }

    public long realmGet$views() {
        return views;
    }

    public void realmSet$views(long views) {
        this.views = views;
    }

    public long realmGet$lastCommentTs() {
        return lastCommentTs;
    }

    public void realmSet$lastCommentTs(long lastCommentTs) {
        this.lastCommentTs = lastCommentTs;
    }

    public void realmSet$comments(long comments) {
        this.comments = comments;
    }

    public boolean realmGet$liked() {
        return liked;
    }

    public void realmSet$liked(boolean liked) {
        this.liked = liked;
    }

    public boolean realmGet$pinned() {
        return pinned;
    }

    public void realmSet$pinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Within this class, only these two accessors read or write fanPost.
     */
    public boolean realmGet$fanPost() {
        return fanPost;
    }

    public void realmSet$fanPost(boolean fanPost) {
        this.fanPost = fanPost;
    }
}
