/*
 * Looks up every view of a live archive row once, when the holder is created, and keeps them in
 * final fields. Binding a recycled row then needs no further findViewById calls. The adapter reads
 * the views through the getters, fills them and attaches their clicks.
 */
package com.talnotec.app.main.livearchive.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.main.videos.ItemClickListener;

/**
 * One live archive row (live_video_archive_item with its premium overlay); the adapter sets the
 * clicks, reporting them to the item click listener.
 */
public class LiveArchivesItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Drawee views load their images through Fresco, which must be initialized before a row
     * holding them is inflated.
     */
    private final SimpleDraweeView videoBlurImage;
    private final TextView deleteButton;
    private final TextView freePremiumButton;
    private final FrameLayout liveVideoLayout;
    private final ImageView playButton;
    private final TextView postToWall;
    private final AppCompatTextView premiumLabelText;
    private final TextView showHideButton;
    private final LinearLayout artistButtonLayout;
    private final SimpleDraweeView videoThumbnail;
    private final TextView videoTitle;
    private final FrameLayout userGoPremiumLayout;
    private final Button goPremiumButton;

    /**
     * Every id is looked up once here. If the inflated layout lacks one, that field stays null,
     * and only the adapter's later use of it fails.
     */
    public LiveArchivesItemViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        videoBlurImage = itemView.findViewById(R.id.blur_image_live_video);
        deleteButton = itemView.findViewById(R.id.delete_item_button);
        freePremiumButton = itemView.findViewById(R.id.free_premium_video_button);
        liveVideoLayout = itemView.findViewById(R.id.live_video_layout);
        playButton = itemView.findViewById(R.id.play_button);
        postToWall = itemView.findViewById(R.id.post_to_wall_button);
        premiumLabelText = itemView.findViewById(R.id.premium_label_text_view);
        showHideButton = itemView.findViewById(R.id.show_hide_video_button);
        artistButtonLayout = itemView.findViewById(R.id.video_list_artist_buttons_layout);
        videoThumbnail = itemView.findViewById(R.id.video_thumbnail);
        videoTitle = itemView.findViewById(R.id.video_title_text);
        userGoPremiumLayout = itemView.findViewById(R.id.user_go_premium_layout);
        goPremiumButton = itemView.findViewById(R.id.go_premium_button);
    }

    /**
     * The getters return the same view instances for the holder's whole life. Nothing here resets
     * them, so rebinding a recycled row must set every view the previous item changed.
     */
    public SimpleDraweeView getVideoBlurImage() {
        return videoBlurImage;
    }

    public TextView getDeleteButton() {
        return deleteButton;
    }

    public TextView getFreePremiumButton() {
        return freePremiumButton;
    }

    public FrameLayout getLiveVideoLayout() {
        return liveVideoLayout;
    }

    public ImageView getPlayButton() {
        return playButton;
    }

    public TextView getPostToWall() {
        return postToWall;
    }

    public AppCompatTextView getPremiumLabelText() {
        return premiumLabelText;
    }

    public TextView getShowHideButton() {
        return showHideButton;
    }

    public LinearLayout getArtistButtonLayout() {
        return artistButtonLayout;
    }

    public SimpleDraweeView getVideoThumbnail() {
        return videoThumbnail;
    }

    public TextView getVideoTitle() {
        return videoTitle;
    }

    public FrameLayout getUserGoPremiumLayout() {
        return userGoPremiumLayout;
    }

    public Button getGoPremiumButton() {
        return goPremiumButton;
    }
}
