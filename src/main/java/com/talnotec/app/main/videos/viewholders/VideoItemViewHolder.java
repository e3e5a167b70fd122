/*
 * Looks up a video row's views once per holder and exposes them through getters for binding. The
 * row's own actions are wired here: delete, show/hide and post-to-wall clicks all go to the same
 * ItemClickListener, so the listener tells them apart by the clicked view's id.
 */
package com.talnotec.app.main.videos.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.main.videos.ItemClickListener;

/**
 * One row of the videos list (item_video_list with its premium overlay).
 */
public class VideoItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are final and filled in the constructor, so findViewById runs once per holder rather
     * than on every bind; an id missing from the inflated layout leaves its field null.
     */
    private final SimpleDraweeView youTubeThumbnailView;
    private final SimpleDraweeView blurredImage;
    private final ImageView playButtonImageView;
    private final FrameLayout videoLayout;
    private final FrameLayout premiumVideoLayout;
    private final Button goPremiumButton;
    private final TextView premiumContentView;
    private final TextView showHideButton;
    private final TextView deleteButtonImageView;
    private final AppCompatTextView premiumLabelText;

    public VideoItemViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail_video_list);
        blurredImage = itemView.findViewById(R.id.image_blur_layer);
        playButtonImageView = itemView.findViewById(R.id.video_list_play_button);
        videoLayout = itemView.findViewById(R.id.video_layout);
        premiumVideoLayout = itemView.findViewById(R.id.user_go_premium_layout);
        goPremiumButton = itemView.findViewById(R.id.go_premium_button);
        premiumContentView = itemView.findViewById(R.id.free_premium_video_button);
        showHideButton = itemView.findViewById(R.id.show_hide_video_button);
        deleteButtonImageView = itemView.findViewById(R.id.delete_video_list);
        premiumLabelText = itemView.findViewById(R.id.premium_label_text_view);

        // Delete, show/hide and post-to-wall go to the list's click listener; the adapter handles
        // the free/premium button itself.
        View.OnClickListener rowActionListener = view ->
                itemClickListener.recyclerViewOnItemClicked(view, getAdapterPosition(), view.getId());
        // The position is read with getAdapterPosition at click time, not captured at
        // construction, because one holder is reused for different rows; while an adapter change
        // for the row is pending, it reads RecyclerView.NO_POSITION.
        deleteButtonImageView.setOnClickListener(rowActionListener);
        showHideButton.setOnClickListener(rowActionListener);
        // The post-to-wall button has no field or getter; only its click is wired, so nothing
        // outside this holder can change it.
        itemView.findViewById(R.id.video_item_post_to_wall_button).setOnClickListener(rowActionListener);
    }

    public SimpleDraweeView getYouTubeThumbnailView() {
        return youTubeThumbnailView;
    }

    public SimpleDraweeView getBlurredImage() {
        return blurredImage;
    }

    public ImageView getPlayButtonImageView() {
        return playButtonImageView;
    }

    public FrameLayout getVideoLayout() {
        return videoLayout;
    }

    public FrameLayout getPremiumVideoLayout() {
        return premiumVideoLayout;
    }

    public Button getGoPremiumButton() {
        return goPremiumButton;
    }

    public TextView getPremiumContentView() {
        return premiumContentView;
    }

    public TextView getShowHideButton() {
        return showHideButton;
    }

    public TextView getDeleteButtonImageView() {
        return deleteButtonImageView;
    }

    public AppCompatTextView getPremiumLabelText() {
        return premiumLabelText;
    }
}
