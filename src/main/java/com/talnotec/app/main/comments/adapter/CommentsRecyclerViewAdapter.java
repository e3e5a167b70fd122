/*
 * Shows a post's comment thread in a RecyclerView, with an optional post header at the front of a
 * LinkedList followed by comment items. getItemViewType and the bind methods read that shared list
 * by position. The public add, remove and update methods change it and then notify the adapter.
 * Clicks in the header and in comment rows are forwarded to the Callback, and likes are toggled in
 * the items themselves. Partial header updates use the integer payloads LIKES and COMMENTS, so
 * only the likes or the comment count is redrawn instead of the whole header.
 */
package com.talnotec.app.main.comments.adapter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talnotec.app.Extensions;
import com.talnotec.app.R;
import com.talnotec.app.common.UrlIndexes;
import com.talnotec.app.data.DatabaseHelper;
import com.talnotec.app.data.models.response.homefeed.CommentContentItem;
import com.talnotec.app.data.models.response.homefeed.CommentItemObject;
import com.talnotec.app.data.models.response.homefeed.Photo;
import com.talnotec.app.data.models.response.homefeed.Post;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.data.models.response.homefeed.Video;
import com.talnotec.app.main.comments.data.PostItemFromComments;
import com.talnotec.app.main.comments.viewholders.ViewHolderCommentItem;
import com.talnotec.app.main.widget.AvatarView;
import com.talnotec.app.main.widget.PostItemView;
import com.talnotec.app.utility.TimeFormatUtil;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;
import com.talnotec.app.utility.customviews.CustomTypefaceSpan;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Payload markers passed to notifyItemChanged for partial header updates; they arrive boxed as
     * Integer and are matched with equals in the payload bind.
     */
    private final static int LIKES = 4;
    private final static int COMMENTS = 5;
    /**
     * TYPE_POST is only ever used for position 0; every other row is TYPE_COMMENT_ITEM.
     */
    private static final int TYPE_POST = 1;
    private static final int TYPE_COMMENT_ITEM = 2;
    private final CommentsRecyclerViewAdapter.Callback callback;
    /**
     * Holds the header, when there is one, at index 0 and comment items after it. Binds cast
     * elements by position, so a header anywhere but the front, or a comment at index 0 next to a
     * header, fails the cast.
     */
    private final LinkedList<CommentItemObject> commentItemList;
    /**
     * Created on the first onCreateViewHolder from the parent's context and reused for later view
     * holders.
     */
    private LayoutInflater inflater;

    /**
     * Written into the header item as its isFanPost flag on each full bind that comes through the
     * payload overload with no payloads.
     */
    public boolean isFan;

    public CommentsRecyclerViewAdapter(CommentsRecyclerViewAdapterObject commentsRecyclerViewAdapterObject, Callback callback) {

        commentItemList = commentsRecyclerViewAdapterObject.getCommentItemList();
        context = commentsRecyclerViewAdapterObject.getContext();
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return commentItemList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the first element decides the type. If it is a PostItemFromComments, position 0 is
        // the header; otherwise every position, 0 included, is a comment. The list has at least
        // one item whenever the framework asks for a view type, because getItemCount returns its
        // size.
        boolean type = commentItemList.get(0) instanceof PostItemFromComments;

        return !(position == 0 && type) ? TYPE_COMMENT_ITEM : TYPE_POST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built once and reused, so every view holder inflates from the first
        // parent's context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (viewType) {
            case TYPE_POST:
                return createPostViewHolder(parent);
            case TYPE_COMMENT_ITEM:
                return createCommentViewHolder(parent);
        }
        // Reached only for a view type other than the two above, and getItemViewType never returns
        // another one.
        return null;
    }

    private RecyclerView.ViewHolder createCommentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_cell, parent, false);
        return new ViewHolderCommentItem(view);

    }

    private RecyclerView.ViewHolder createPostViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_header, parent, false);
        return new PostItemViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Full bind without payloads. Unlike the payload overload, it does not copy isFan into the
        // header before binding.
        switch (holder.getItemViewType()) {
            case TYPE_POST:
                PostItemFromComments item = (PostItemFromComments) commentItemList.get(position);
                ((PostItemViewHolder) holder).bind(item,position);
                break;
            case TYPE_COMMENT_ITEM:
                configureCommentItemViewHolder((ViewHolderCommentItem) holder, position);
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        switch (holder.getItemViewType()) {
            case TYPE_POST:
                // An empty payload list means a full rebind, and the current isFan value is
                // written into the header first.
                if (payloads.isEmpty()) {
                    PostItemFromComments postItemFromComments = (PostItemFromComments) commentItemList.get(position);
                    postItemFromComments.isFanPost = isFan;
                    ((PostItemViewHolder) holder).bind(postItemFromComments,position);
                } else {
                    // Several payloads can arrive batched, so each one is applied in turn; a
                    // payload that is neither LIKES nor COMMENTS is ignored.
                    for (Object payload : payloads) {
                        if (payload.equals(LIKES)) {
                            updateLikesUI((PostItemViewHolder) holder, position);
                        } else if (payload.equals(COMMENTS)) {
                            updateCommentsUI((PostItemViewHolder) holder, position);
                        }
                    }
                }
                break;
            // Comment rows ignore payloads and are always fully rebound.
            case TYPE_COMMENT_ITEM:
                configureCommentItemViewHolder((ViewHolderCommentItem) holder, position);
                break;
        }
    }

    private void updateLikesUI(PostItemViewHolder holder, int position) {
        PostItemFromComments postItemFromComments = (PostItemFromComments) commentItemList.get(position);
        if (postItemFromComments != null) {
            holder.updateLikes(postItemFromComments);
        }
    }
    private void updateCommentsUI(CommentsRecyclerViewAdapter.PostItemViewHolder holder, int position) {
        PostItemFromComments postItemFromComments = (PostItemFromComments) commentItemList.get(position);
        if (postItemFromComments != null) {
            // Passes the list size minus two as the comment total; for five items this gives 3.
            holder.updateComments(commentItemList.size() - 2);
        }
    }

    /**
     * Fills a comment row from the CommentContentItem at the position, then attaches the avatar,
     * like and blocked-label listeners. The listeners are attached after the null check, so they
     * are set even when the item is null.
     */
    private void configureCommentItemViewHolder(ViewHolderCommentItem holder, int position) {
        boolean isArtistOrManager;
        ImageView profilePicture, dotsMenuButton;
        TextView date, authorName, message, likesNumber, blockedContentTextView;
        String name, msg, imageUrl;
        long timestamp;
        List<User> users;
        AvatarView avatarView;
        boolean isUserLiked;
        int likesCount;

        CommentContentItem content = (CommentContentItem) commentItemList.get(position);
        if (content != null) {
            User user = content.getUser();
            // Artists and managers appear under the artist slug and artist icon instead of their
            // own username and avatar.
            isArtistOrManager=Utils.isRoleArtistOrManager(content.getUser().getRoleId());
            name = isArtistOrManager ? Utils.artistSlug(context): content.getUser().getUsername();
            users = content.getMentions();
            timestamp = content.getTs();
            msg = content.getMsg();
            imageUrl = content.getUser().getAvatarUrl();
            likesCount = content.getLikes();
            isUserLiked = content.getLiked();
            profilePicture = holder.getProfilePicture();
            likesNumber = holder.getLikesNumber();
            date = holder.getDate();
            authorName = holder.getAuthorName();
            message = holder.getMessage();
            dotsMenuButton = holder.getCommentDotsMenuButton();
            blockedContentTextView = holder.getBlockedContentTextView();

            setProfilePicture(imageUrl, profilePicture,isArtistOrManager);

            authorName.setText(name);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            authorName.setTextColor(Color.parseColor(content.getUser().getColor()));
            setUserLikes(isUserLiked, likesNumber);
            // setUserLikes has already picked the icon; the count is formatted with
            // Utils.getKNotation.
            likesNumber.setText(Utils.getKNotation(likesCount));
            setDate(timestamp, date);

            // setMessage may hide an empty message, but the blocked check below sets the message's
            // visibility again afterwards.
            setMessage(msg, message, context.getString(R.string.comment_link), users, content.getUser().getId(), content.getUser().getRoleId());
            setCommentDotsAction(dotsMenuButton, position);

            // Once the user has expanded the label, the comment always shows. Before that, it is
            // hidden when the author is blocked or the comment should carry the offensive label.
            boolean isBlocked = false;
            if (!content.isBlockedContentExpanded()) {
                isBlocked = user.isBlocked() || content.shouldShowOffensiveLabel();
            }
            message.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the likes view in the row while the
            // content is hidden.
            likesNumber.setVisibility(isBlocked ? View.INVISIBLE : View.VISIBLE);
            blockedContentTextView.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
            // When the author is blocked, the blocked-user text wins over the offensive-content
            // text, even if both apply.
            blockedContentTextView.setText(user.isBlocked() ? holder.itemView.getContext().getString(R.string.user_blocked) : holder.itemView.getContext().getString(R.string.offensive_content));


        }
        // The holder is read again here because the locals above are only assigned inside the null
        // check.
        avatarView = holder.getAvatarView();
        authorName=holder.getAuthorName();
        addAvatarViewOnClickListener(content,avatarView,authorName);
        addCommentLikeOnClickListener(content, holder.getLikesNumber(), position);
        addBlockedLabelOnClickListener(content, holder, position);
    }

    private void setCommentDotsAction(ImageView dotsMenuButton, int position) {
        dotsMenuButton.setOnClickListener(view -> {
            // The position is captured at bind time, and the callback receives that value.
            if (callback != null) callback.dotsMenuClicked(position);
        });
    }

    private void setMessage(String msg, TextView message, String commentLinkString, List<User> users, String id, String role_id) {

        // Plain text is used only when no URL and no email are found. Otherwise the text comes
        // from Extensions.showTextWithUrlsAndEmailLinks, which passes the author id and role.
        List<UrlIndexes> urls = Utils.findIfContainsUrls(msg);
        List<UrlIndexes> emails = Utils.findIfContainsEmails(msg);

        if (urls.isEmpty() && emails.isEmpty()) {
            if (!TextUtils.isEmpty(msg)) {
                SpannableStringBuilder sb = new SpannableStringBuilder(msg);
                applySpan(message, sb, users);
                message.setVisibility(View.VISIBLE);
            } else {
                message.setVisibility(View.GONE);
            }
        } else {

            SpannableStringBuilder sb = new SpannableStringBuilder(Extensions.showTextWithUrlsAndEmailLinks(msg, context, false, id, role_id));
            applySpan(message, sb, users);
            // LinkMovementMethod lets the link spans react to taps; the plain-text branch does not
            // set it.
            message.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    private void applySpan(TextView message, SpannableStringBuilder sb, List<User> users) {

        // With no mentions, the text is set without any spans.
        if (users == null || users.isEmpty()) {
            message.setText(sb);
        } else {
            Log.d("user", "users size is " + users.size());
            for (User user : users) {
                Log.d("user", "user is " + user.getUsername());
                // Each mention's "@username" is matched case-insensitively, and every match gets a
                // bold font and a black colour. For the message "hi @Anna" and the username
                // "anna", both spans cover characters 3 to 8.
                Matcher matcher = Pattern.compile("@" + user.getUsername(), Pattern.CASE_INSENSITIVE).matcher(sb);
                // The bold font is loaded once per mentioned user, not once per match.
                Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_font_bold);


                while (matcher.find()) {
                    sb.setSpan(new CustomTypefaceSpan(typeface), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            message.setText(sb);
        }

    }

    private void setDate(long timestamp, TextView date) {
        // The timestamp is in seconds and is scaled to milliseconds for Date. A zero timestamp
        // leaves the date view's current text as it is.
        if (timestamp != 0) {
            Date currentTime = Calendar.getInstance().getTime();
            date.setText(TimeFormatUtil.getTimeAgo(new Date(timestamp * 1000), currentTime));
        }
    }

    private void setProfilePicture(String imageUrl, ImageView profilePicture,boolean isArtistOrManager) {

        // There are three cases: a non-artist with a URL loads that avatar with headers, an artist
        // or manager always gets the artist icon, and anyone else gets the gray placeholder.
        if (imageUrl != null && !isArtistOrManager) {
            Uri uri = Uri.parse(imageUrl);
            Glide.with(context)
                    .load(Utils.addHeadersToGlideUri(uri))
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(profilePicture);

        } else if(isArtistOrManager){
           Uri uri=Uri.parse(Utils.getArtistIconUrl(context));
            Glide.with(context)
                    .load(Utils.addHeadersToGlideUri(uri))
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(profilePicture);
        }
        else {
            Glide.with(context).
                    load(R.drawable.new_user_image_gray)
                    .into(profilePicture);
        }
    }


    private void addAvatarViewOnClickListener(CommentContentItem content, AvatarView avatarView, TextView authorName) {

        // The author name and the avatar both open the comment author through the same callback.
        authorName.setOnClickListener(v -> callback.onAvatarAndDetailsComentsClicked(content));
        avatarView.setOnClickListener(v -> callback.onAvatarAndDetailsComentsClicked(content));
    }

    private void addCommentLikeOnClickListener(CommentContentItem content, TextView likesNumber, int position) {

        // The position is stored in the tag and read back from it when the view is tapped.
        likesNumber.setTag(position);
        likesNumber.setOnClickListener(v -> {

            // The liked state is read before updateCommentLikes toggles it, so the callback gets
            // the state from before the tap. For a comment not yet liked, it receives false while
            // the item now shows as liked.
            boolean isUserLiked = content.getLiked();
            updateCommentLikes(position);
            callback.commentLikeButtonClicked(likesNumber, (int) v.getTag(), isUserLiked);
        });
    }

    private void addBlockedLabelOnClickListener(final CommentContentItem content, final ViewHolderCommentItem holder, int position) {
        holder.getBlockedContentTextView().setTag(position);
        holder.getBlockedContentTextView().setOnClickListener(v -> {
            ViewGroup commentContainer = holder.itemView.findViewById(R.id.commentCellRootLayout);
            // The CHANGING transition is enabled only around this reveal, so the expansion
            // animates but other size changes of the row do not.
            commentContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            Utils.animateViewVisibility(holder.getMessage(), View.VISIBLE);
            Utils.animateViewVisibility(holder.getLikesNumber(), View.VISIBLE);
            holder.getBlockedContentTextView().setVisibility(View.GONE);
            // Recording the expansion keeps the comment visible when the row is bound again later.
            content.setBlockedContentExpanded(true);
            commentContainer.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so position 0 gets id 1, and an item's id changes whenever its
        // position shifts.
        return position + 1;
    }

    /**
     * Receives clicks from the header and the comment rows. Header events from PostItemView reach
     * it through PostItemViewHolder.
     */
    public interface Callback {

        void postLikeButtonClicked(Post post, int position);

        void commentLikeButtonClicked(TextView likesNumber, int position, boolean isUserLiked);

        void onVideoPlay(Video video);

        void shareButtonClicked(String link);

        void editButtonClicked(Post post);

        void onExternalUrl(String url);

        void onReportClick(String id);

        void onPhotoClick(Photo photo);

        void onAvatarAndDetailsClicked(Post post);

        void dotsMenuClicked(int commentIndex);

        void onOverflowClick(Post itemOwner);

        void onAvatarAndDetailsComentsClicked(CommentContentItem comment);

        void showMoreCommentsClicked();

        void onSubscriptionClick();
    }

    /**
     * Header row that wraps a PostItemView and relays its events to the adapter's Callback.
     */
    private class PostItemViewHolder extends RecyclerView.ViewHolder implements PostItemView.Callback {
        private final CommentsRecyclerViewAdapter.Callback callback;

        private final PostItemView postItemView;
        private final View showMore;

        private PostItemViewHolder(View itemView, CommentsRecyclerViewAdapter.Callback callback) {
            super(itemView);
            this.callback = callback;
            this.postItemView = itemView.findViewById(R.id.post_item_view);
            this.showMore = itemView.findViewById(R.id.show_more_layout);
        }

        private void bind(PostItemFromComments item, int position) {

            // Show-more is set up before the null check, so it is configured even when the item is
            // null.
            setupShowMore();

            if(item==null){
              return;
            }
            // A Post is built from the header item for PostItemView, and the fan flag is carried
            // over to it.
            Post post = new Post(item);
            post.fanPost = item.isFanPost;
            // Full content can be viewed when the post has no premium content or media, or when
            // the current user is an artist or manager, or is subscribed.
            boolean canViewFullContent = !post.isPremiumOrContainsPremiumMedia() || (UserDetails.getInstance().isArtistOrManager()  || UserDetails.getInstance().isSubscribed());
            // The upgrade prompt is offered only to users who are not artists or managers.
            boolean showUpgrade = !UserDetails.getInstance().isArtistOrManager();
            // The label shows unless UserDetails denies content changes for the header's owner.
            boolean showLabel = !UserDetails.getInstance().contentChangeDenied(item.getOwner());
            PostItemView.PostItem postItem = new PostItemView.PostItem(
                    post,
                    position,
                    Integer.MAX_VALUE,
                    showLabel,
                    showUpgrade,
                    UserDetails.getInstance().isArtistOrManager(),
                    canViewFullContent);
            postItemView.applyItem(postItem, false, false, false);
            postItemView.setShouldAnimateBlockedLabel(false);
            // The holder registers itself as the callback, so PostItemView events arrive at the
            // overrides below.
            postItemView.setCallback(this);
        }


        private void updateLikes(PostItemFromComments postItem) {
            postItemView.updateLikes(postItem.getUserLikedNumber(), postItem.getLikesNumber());
        }
        private void updateComments(int totalComments) {
            postItemView.updateComments(totalComments);
        }

        private void setupShowMore() {
            // Hidden while Utils.COMMENTS_EDGE is set; when shown, a tap asks the host for more
            // comments.
            showMore.setVisibility(Utils.COMMENTS_EDGE ? View.GONE : View.VISIBLE);
            showMore.setOnClickListener(v -> callback.showMoreCommentsClicked());
        }


        /**
         * Header events that this screen does not use are left with empty bodies.
         */
        @Override
        public void onDescriptionClick(View view, String id) {

        }

        @Override
        public void onDescriptionUrlClick(String url) {
            if (callback != null) callback.onExternalUrl(url);
        }

        @Override
        public void onCommentsClick(View view, String id, int totalComments) {

        }

        @Override
        public void onItemClick(String id, int position) {

        }

        @Override
        public void onPlayClick(Video video) {
            if (callback != null) callback.onVideoPlay(video);
        }

        @Override
        public void onPhotoClick(Photo photo) {
            if (callback != null) callback.onPhotoClick(photo);
        }

        @Override
        public void onAvatarAndDetailsClicked(Post post) {
            callback.onAvatarAndDetailsClicked(post);
        }

        @Override
        public void onLikeClick(View view, Post post, int position) {
            if (callback != null) callback.postLikeButtonClicked(post, position);
        }

        @Override
        public void onEditClick(View view, Post post) {
            if (callback != null) callback.editButtonClicked(post);
        }
        @Override
        public void onShareClick(View view, String id) {
            if (callback != null) callback.shareButtonClicked(id);
        }

        @Override
        public void onOverflowClick(View view, Post optionsItemOwner, int position) {
            if (callback != null) callback.onOverflowClick(optionsItemOwner);
        }

        @Override
        public void onSubscribeButtonClick() {
            if (callback != null) callback.onSubscriptionClick();
        }

        /**
         * Marks the header at index 0 as expanded and rebinds it without a payload, so the full
         * bind redraws it with its content shown.
         */
        @Override
        public void onBlockedLabelClick(String id, Post post) {
            ((PostItemFromComments)commentItemList.get(0)).setBlockedContentExpanded(true);
            notifyItemChanged(0);
        }

        @Override
        public void onPremiumContainerClick(String id, int position) {

        }

        @Override
        public void onMoreClick(String url) {

        }
    }



    /**
     * Toggles the comment's liked state and moves its count by one. For 3 likes not yet liked, it
     * becomes 4 and liked, and a second tap returns it to 3. Every row is then rebound.
     */
    public void updateCommentLikes(int position) {

        CommentContentItem content;
        content = (CommentContentItem) commentItemList.get(position);

        if (!content.getLiked()) {
            content.setLikes(content.getLikes() + 1);
            content.setLiked(true);
        } else {
            content.setLikes(content.getLikes() - 1);
            content.setLiked(false);
        }
        notifyDataSetChanged();
    }

    public void updatePinned(Boolean isPinned) {

        // Index 0 must hold the header or the cast fails. The pinned flag takes the given value,
        // and all rows are rebound.
        PostItemFromComments comments = (PostItemFromComments) commentItemList.get(0);
        if (isPinned) {
            comments.setPinned(true);
        } else
            comments.setPinned(false);
        notifyDataSetChanged();
    }

    public void updateLikes() {

        // Toggles the header's like the same way comments are toggled, and also writes the new
        // count and liked flag to DatabaseHelper under the post id.
        PostItemFromComments item = (PostItemFromComments) commentItemList.get(0);

        if (!item.getUserLikedNumber()) {
            item.setLikesNumber(item.getLikesNumber() + 1);
            DatabaseHelper.getInstance().setLikesInDB(item.getId(), item.getLikesNumber());
            item.setUserLikedNumber(true);
            DatabaseHelper.getInstance().setUserLikedInDB(item.getId(), true);
        } else {
            item.setLikesNumber(item.getLikesNumber() - 1);
            DatabaseHelper.getInstance().setLikesInDB(item.getId(), item.getLikesNumber());
            item.setUserLikedNumber(false);
            DatabaseHelper.getInstance().setUserLikedInDB(item.getId(), false);
        }
        // The LIKES payload makes the payload bind call updateLikesUI instead of rebinding the
        // whole header.
        notifyItemChanged(0, LIKES);
    }


    /**
     * An unliked comment shows the gray like icon, and a liked one shows like_blue tinted with the
     * theme's colorAccent. The drawable is wrapped before tinting and placed at the start of the
     * likes text.
     */
    private void setUserLikes(boolean isUserLiked, TextView likesNumber) {

        int iconColor;
        int likesDrawableId;

        if (!isUserLiked) {
            iconColor = ContextCompat.getColor(context, R.color.grayColor);
            likesDrawableId = R.drawable.like;
        } else {
            iconColor = Utils.themeAttributeToColor(R.attr.colorAccent, context);
            likesDrawableId = R.drawable.like_blue;
        }

        Drawable likesDrawable = Utils.wrapDrawable(context, likesDrawableId);

        likesNumber.setCompoundDrawablesWithIntrinsicBounds(likesDrawable, null, null, null);
        Utils.applyTintColor(likesDrawable, iconColor);
    }

    public void clear() {
        // Removes the header and the comments alike, so the list is empty afterwards.
        commentItemList.clear();
        notifyDataSetChanged();
    }

    public void addCommentItem(CommentItemObject commentItemObject) {
        // The header gets a COMMENTS payload so its count refreshes, then the new last row is
        // reported as inserted.
        commentItemList.addLast(commentItemObject);
        notifyItemChanged(0, COMMENTS);
        notifyItemInserted(commentItemList.size() - 1);
    }

    public void addAll(LinkedList<CommentItemObject> commentItemObjectList) {

        // Calling addFirst for each element reverses the input at the front: given a, b, c, the
        // list then starts with c, b, a.
        for (int i = 0; i < commentItemObjectList.size(); i++) {
            commentItemList.addFirst(commentItemObjectList.get(i));
        }
        notifyDataSetChanged();

    }
    public void addPreviousComments(LinkedList<CommentItemObject> commentItemObjectList) {

        // Inserts the input from its end at indexes 0, 1, 2 and so on. For a, b, c, the list
        // starts with c, b, a, ahead of everything that was there, header included.
        int in = 1;
        for (int i = 0; i < commentItemObjectList.size(); i++) {
            commentItemList.add(i, commentItemObjectList.get(commentItemObjectList.size() - in));
            in++;
        }

        notifyDataSetChanged();
    }


    public void removeHeader() {
        // Removes the front element, since remove by equals stops at its first match, which is the
        // front element itself. No notification is sent here.
        commentItemList.remove(commentItemList.getFirst());
    }

    public void removeComment(int position) {
        commentItemList.remove(position);
        // The removal at the position is reported, so later rows shift up by one.
        notifyItemRemoved(position);
    }
    public void removeLastComment() {
        commentItemList.removeLast();
        // After the removal, the size equals the old last index: 6 items become 5, and position 5
        // is reported as removed.
        notifyItemRemoved(commentItemList.size());
    }
    public void addHeader(CommentItemObject commentItemObject) {
        // A new front element shifts every existing item by one position, so the whole list is
        // rebound.
        commentItemList.addFirst(commentItemObject);
        notifyDataSetChanged();

    }
    public void replaceHeader(CommentItemObject commentItemObject) {
        // removeFirst throws NoSuchElementException on an empty list, so a front element must
        // already exist before it is replaced.
        commentItemList.removeFirst();
        commentItemList.addFirst(commentItemObject);
        notifyDataSetChanged();

    }
}
