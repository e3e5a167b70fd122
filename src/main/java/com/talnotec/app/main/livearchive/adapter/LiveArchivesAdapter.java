/*
 * Displays archived live videos in a RecyclerView, with an optional footer row after the last
 * video. The constructor copies the first list, and addAll appends later pages, leaving out hidden
 * videos for users who are not artists or managers. isEdge decides whether the footer row exists.
 * Each bind chooses one of three states from UserDetails: artist controls, a premium lock overlay,
 * or a playable thumbnail. Button taps either show an error dialog or pass the button, position
 * and button id to the ItemClickListener. Thumbnail taps open the HLS player after a network
 * check.
 */
package com.talnotec.app.main.livearchive.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.data.models.response.live.LiveVideo;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.main.livearchive.LiveArchivesFragment;
import com.talnotec.app.main.livearchive.viewholders.LiveArchivesFooterViewHolder;
import com.talnotec.app.main.livearchive.viewholders.LiveArchivesItemViewHolder;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.videos.ItemClickListener;
import com.talnotec.app.main.videos.VideoInteractorDialog;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;
import com.talnotec.app.utility.network.NetworkCheckClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveArchivesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; any position equal to the list size is the footer,
     * every other position is a video.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_FOOTER = 1;

    private final Fragment fragment;
    private final List<LiveVideo> liveVideoList;
    private final FragmentActivity activity;
    private final ItemClickListener mRecyclerViewClickListener;
    /**
     * Set when the footer row is inflated; if more than one footer view is ever created, the
     * latest one is the one setFooterVisibility changes.
     */
    private View footer;
    /**
     * When true the list is complete, so getItemCount leaves out the footer row.
     */
    private boolean isEdge;
    private LayoutInflater inflater;
    /**
     * Screen width, used to request a thumbnail of matching width when making a post.
     */
    private final int width;
    /**
     * Optional; notified just before the player opens, and skipped when null.
     */
    private final ActionListener actionListener;


    /**
     * Callback used by playVideo, fired only when the video has a non-empty HLS address.
     */
    public interface ActionListener {
        void onPlayVideo();
    }


    public LiveArchivesAdapter(Fragment fragment, List<LiveVideo> liveVideoList,
                               ItemClickListener recyclerViewClickListeners, @Nullable ActionListener actionListener) {

        this.fragment = fragment;
        // The adapter keeps its own list, so removeVideo, clearVideos and addAll never change the
        // list the caller passed in.
        this.liveVideoList = new ArrayList<>();
        this.liveVideoList.addAll(liveVideoList);
        // The activity is read once here and reused for dialogs, colours and navigation, so the
        // fragment must already be attached when the adapter is built.
        this.activity = fragment.getActivity();
        this.actionListener = actionListener;
        this.mRecyclerViewClickListener = recyclerViewClickListeners;
        this.width = Utils.getScreenWidth(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;

        // Created from the first parent's context and reused for every later row.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        View view;

        switch (viewType) {

            case TYPE_VIDEO:
                view = inflater.inflate(R.layout.live_video_archive_item, parent, false);
                holder = new LiveArchivesItemViewHolder(view, mRecyclerViewClickListener);
                view.setTag(holder);
                break;

            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.live_footer_item, parent, false);
                holder = new LiveArchivesFooterViewHolder(view);
                // Kept so the footer can be shown or hidden later without a rebind.
                footer = view;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof LiveArchivesItemViewHolder) {

            LiveArchivesItemViewHolder liveVideoArchivesItemViewHolder = (LiveArchivesItemViewHolder) holder;
            final LiveVideo video = liveVideoList.get(position);

            // The three action buttons turn gray when the current user may not change content
            // owned by this video's owner. They stay clickable, and their listeners then show an
            // insufficient-rights error.
            int grayColor = ContextCompat.getColor(activity, R.color.grayDarkColor);
            int blueColor = Utils.themeAttributeToColor(R.attr.colorPrimary, holder.itemView.getContext());

            boolean contentChangeDeniedVideosLiveArchives = UserDetails.getInstance().
                    contentChangeDeniedVideosLiveArchives(video.getOwner());

            liveVideoArchivesItemViewHolder.getDeleteButton().setTextColor(
                    contentChangeDeniedVideosLiveArchives ? grayColor : blueColor);
            liveVideoArchivesItemViewHolder.getFreePremiumButton().setTextColor(
                    contentChangeDeniedVideosLiveArchives ? grayColor : blueColor);

            liveVideoArchivesItemViewHolder.getShowHideButton().setTextColor(
                    contentChangeDeniedVideosLiveArchives ? grayColor : blueColor);

            // Artists and managers always get the controls and a playable thumbnail, even for
            // premium videos.
            if (UserDetails.getInstance().isArtistOrManager()) {

                liveVideoArchivesItemViewHolder.getArtistButtonLayout().setVisibility(View.VISIBLE);

                setArtistControllers(video, liveVideoArchivesItemViewHolder, position);

                removePremiumVideoOverlay(liveVideoArchivesItemViewHolder);

                configureVideo(liveVideoArchivesItemViewHolder, video);

            } else {

                if (!video.isFree()) {

                    if (UserDetails.getInstance().isSubscribed()) {
                        removePremiumVideoOverlay(liveVideoArchivesItemViewHolder);

                        configureVideo(liveVideoArchivesItemViewHolder, video);

                    } else {

                        // Clicks are turned off, and the layout listener is cleared so that a
                        // recycled holder cannot keep a play listener from an earlier free video.
                        liveVideoArchivesItemViewHolder.getPlayButton().setClickable(false);
                        liveVideoArchivesItemViewHolder.getVideoThumbnail().setClickable(false);
                        liveVideoArchivesItemViewHolder.getLiveVideoLayout().setOnClickListener(null);

                        setPremiumVideoOverlay(liveVideoArchivesItemViewHolder);
                    }

                } else {

                    if (video.isFree()) {
                        // Free videos are shown and playable for every user.
                        removePremiumVideoOverlay(liveVideoArchivesItemViewHolder);

                        configureVideo(liveVideoArchivesItemViewHolder, video);

                    }
                }
            }

            // The premium label shows only for premium videos seen by an artist or manager; a free
            // video, or any video seen by a regular user, hides it.
            liveVideoArchivesItemViewHolder.getPremiumLabelText().
                    setVisibility(video.isFree() || !UserDetails.getInstance().isArtistOrManager() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Call this only after the footer row has been created, because footer is assigned in
     * onCreateViewHolder.
     */
    public void setFooterVisibility(boolean visible) {
        footer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void configureVideo(LiveArchivesItemViewHolder liveVideoArchivesItemViewHolder, LiveVideo video) {

        // Both image views are made visible again because setPremiumVideoOverlay hides them, and a
        // recycled holder may still be in that state.
        liveVideoArchivesItemViewHolder.getVideoBlurImage().setVisibility(View.VISIBLE);
        liveVideoArchivesItemViewHolder.getVideoThumbnail().setVisibility(View.VISIBLE);

        setVideoThumbnail(video, liveVideoArchivesItemViewHolder.getVideoThumbnail());

        setVideoBlurImage(video, liveVideoArchivesItemViewHolder.getVideoBlurImage());

        liveVideoArchivesItemViewHolder.getVideoTitle().
                setText(video.getTitle());

        // The click listener captures this video's HLS address and passes it to playVideo.
        setVideoThumbnailListener(liveVideoArchivesItemViewHolder.getLiveVideoLayout(), video.getHls());
    }

    public LiveVideo getItemAtPosition(int position) {
        return liveVideoList.get(position);
    }

    private void setVideoThumbnail(LiveVideo liveVideo, SimpleDraweeView simpleDraweeView) {

        // The thumbnail address gets a width added, and the view is sized from the video's aspect
        // ratio and centred in its frame.
        Uri uri = Uri.parse(Utils.appendWidthToImageUrl(liveVideo.getThumb()));

        FrameLayout.LayoutParams params = Utils.expectedThumbnailSize(liveVideo.getRatio());
        params.gravity = Gravity.CENTER;

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .build();

        simpleDraweeView.setLayoutParams(params);
        simpleDraweeView.setController(controller);
    }

    private void setVideoBlurImage(LiveVideo liveVideo, SimpleDraweeView simpleDraweeView) {

        // The blurred background is built from the same thumbnail address and ratio as the main
        // image.
        String imageUrl = liveVideo.getThumb();
        float aspectRatio = liveVideo.getRatio();

        Utils.loadBlurImage(imageUrl, aspectRatio, simpleDraweeView);

    }

    private void setPremiumVideoOverlay(LiveArchivesItemViewHolder liveArchivesItemViewHolder) {

        // The lock state replaces the thumbnail, hides the play button and both images, and shows
        // the go-premium prompt with its own click handler.
        liveArchivesItemViewHolder.getVideoThumbnail().
                setImageDrawable(fragment.getResources().getDrawable(R.drawable.premium_video_bg));
        liveArchivesItemViewHolder.getPlayButton().setVisibility(View.GONE);
        liveArchivesItemViewHolder.getUserGoPremiumLayout().setVisibility(View.VISIBLE);

        liveArchivesItemViewHolder.getVideoBlurImage().setVisibility(View.GONE);
        liveArchivesItemViewHolder.getVideoThumbnail().setVisibility(View.GONE);

        goPremiumClickListener(liveArchivesItemViewHolder.getGoPremiumButton());
    }

    private void removePremiumVideoOverlay(LiveArchivesItemViewHolder liveArchivesItemViewHolder) {

        // This only undoes the overlay's visibility changes; the images are restored afterwards by
        // configureVideo.
        liveArchivesItemViewHolder.getUserGoPremiumLayout().setVisibility(View.GONE);
        liveArchivesItemViewHolder.getPlayButton().setVisibility(View.VISIBLE);
    }

    private void goPremiumClickListener(Button goPremiumButton) {
        // Subscription is checked again at tap time. If the user is already subscribed, nothing
        // happens. Otherwise a Utils flag chooses between opening a web verification page built
        // from the user's slug and hash, and opening the subscription screen.
        goPremiumButton.setOnClickListener(view -> {
            if (!UserDetails.getInstance().isSubscribed()) {
                if (Utils.getSlugWebHas3(activity)) {
                    Uri uri = Uri.parse(Utils.getUserSlug(activity) + "/web/nft-verify?userHash=" + Utils.getUserHash(activity));
                    Utils.openURL(activity, uri);
                } else {
                    NavigationRouter.Companion.goToSubscriptionActivity(activity);
                }
            }
        });
    }

    private void setArtistControllers(final LiveVideo video, LiveArchivesItemViewHolder holder, final int position) {

        Context context = holder.itemView.getContext();
        // Premium is the default: blue icon and primary text colour. Free videos switch to the
        // gray icon and gray colour.
        Drawable icon = Utils.wrapDrawable(context, R.drawable.premium_blue);
        int textColor = Utils.themeAttributeToColor(R.attr.colorPrimary, context);
        @StringRes int premiumState = R.string.premium;
        @StringRes int visibilityState;
        @DrawableRes int visibilityIcon;

        if (video.isFree()) {
            premiumState = R.string.free;
            icon = Utils.wrapDrawable(context, R.drawable.premium);
            textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.grayColor);
        }

        // Hidden videos read as private with the gray eye icon; visible ones read as public with
        // the blue icon.
        if (video.isHidden()) {
            visibilityState = R.string.text_private;
            visibilityIcon = R.drawable.show;
        } else {
            visibilityState = R.string.text_public;
            visibilityIcon = R.drawable.show_blue;
        }

        holder.getFreePremiumButton().setText(premiumState);
        holder.getShowHideButton().setText(visibilityState);
        holder.getFreePremiumButton().setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // The tint is applied to the same drawable instance that was just set on the button, so
        // the new colour appears on it.
        Utils.applyTintColor(icon, textColor);
        holder.getShowHideButton().setCompoundDrawablesWithIntrinsicBounds(null, fragment.getResources().getDrawable(visibilityIcon), null, null);

        // Listeners are set again on every bind, so the captured position and video always match
        // the row currently shown.
        makePremiumOnClickListener(holder, position, video);
        showHideOnClickListener(holder, position, video);
        postVideoOnClickListener(holder, video);
        deleteVideoClickListener(holder, position, video);
    }

    private void deleteVideoClickListener(final LiveArchivesItemViewHolder holder, final int position, final LiveVideo video) {
        // Rights are checked again at tap time. When they are missing, the error names the owner.
        // Otherwise the tap is forwarded with the delete button's id so the listener can tell the
        // action apart.
        holder.getDeleteButton().setOnClickListener(view -> {
            if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(video.getOwner())) {
                try {
                    ErrorDialog.newInstance(activity).displayError(
                            activity.getResources().getString(R.string.error_insufficient_rights),
                            "Only " + video.getOwner().getUsername() + " or an admin, can edit this asset" + "\n");
                } catch (Exception e) {
                    // A failure to show the dialog is only logged, and the tap does nothing else.
                    Log.e("Error dialog", e.getMessage());
                }
            } else {
                mRecyclerViewClickListener.recyclerViewOnItemClicked(holder.getDeleteButton(), position, holder.getDeleteButton().getId());
            }
        });
    }

    private void showHideOnClickListener(final LiveArchivesItemViewHolder holder, final int position, final LiveVideo video) {
        holder.getShowHideButton().setOnClickListener(view -> {
            if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(video.getOwner())) {
                try {
                    ErrorDialog.newInstance(activity).displayError(
                            activity.getResources().getString(R.string.error_insufficient_rights),
                            "Only " + video.getOwner().getUsername() + " or an admin, can edit this asset" + "\n");
                } catch (Exception e) {
                    Log.e("Error dialog", e.getMessage());
                }
            } else {
                // A video without a title must get one before its visibility can change, so the
                // title dialog runs first and forwards the tap itself.
                if (TextUtils.isEmpty(video.getTitle())) {
                    requestVideoTitle(holder, position, video);
                } else {
                    mRecyclerViewClickListener.recyclerViewOnItemClicked(holder.getShowHideButton(), position, holder.getShowHideButton().getId());
                }
            }
        });
    }

    private void makePremiumOnClickListener(final LiveArchivesItemViewHolder holder, final int position, final LiveVideo video) {
        holder.getFreePremiumButton().setOnClickListener(view -> {
            if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(video.getOwner())) {
                try {
                    ErrorDialog.newInstance(activity).
                            displayError(activity.getResources().getString(R.string.error_insufficient_rights),
                                    "Only " + video.getOwner().getUsername() + " or an admin, can edit this asset" + "\n");
                } catch (Exception e) {
                    Log.e("Error dialog", e.getMessage());
                }
            } else {
                // The free/premium switch waits for confirmation in a dialog that shows the
                // video's rate. The listener is called only from that confirmation callback.
                VideoInteractorDialog subscriptionDialog = new VideoInteractorDialog();
                VideoInteractorDialog.SubscriptionContentActionListener subscriptionContentActionListener = () ->
                        mRecyclerViewClickListener.recyclerViewOnItemClicked(
                                holder.getFreePremiumButton(), position, holder.getFreePremiumButton().getId());
                subscriptionDialog.setSubscriptionContentActionListener(activity, subscriptionContentActionListener);
                subscriptionDialog.showFreeOrPremiumDialog(video.getRate());
            }
        });
    }

    private void requestVideoTitle(final LiveArchivesItemViewHolder holder, final int position, final LiveVideo video) {
        VideoInteractorDialog videoTitleDialog = new VideoInteractorDialog();
        VideoInteractorDialog.VideoTitleDialogListener videoTitleDialogListener = title -> {
            // The new title is set on the local LiveVideo before forwarding, so the listener sees
            // the titled video at the same position.
            video.setTitle(title);
            mRecyclerViewClickListener.recyclerViewOnItemClicked(
                    holder.getShowHideButton(), position, holder.getShowHideButton().getId());
        };
        videoTitleDialog.setVideoTitleDialogListener(activity, videoTitleDialogListener);
        videoTitleDialog.showRequestTitleDialog();
    }

    private void postVideoOnClickListener(LiveArchivesItemViewHolder holder, LiveVideo video) {
        holder.getPostToWall().setOnClickListener(view -> {
            // Hidden videos cannot be posted. Otherwise the fragment is cast to
            // LiveArchivesFragment, so this adapter must be given that fragment type for this
            // button to work.
            if (video.isHidden()) {
                try {
                    ErrorDialog.newInstance(activity)
                            .displayError(activity.getResources().getString(R.string.content_not_public_message));
                } catch (Exception e) {
                    Log.e("Error dialog", e.getMessage());
                }
            } else {
                ((LiveArchivesFragment) fragment).goToMakeAPost(
                        video.getThumb(width), video.getId(), video.getRatio());
            }
        });
    }

    private void setVideoThumbnailListener(FrameLayout frameLayout, final String url) {
        // Plays the video when a network connection exists, and shows the no-connection dialog
        // when it does not.
        frameLayout.setOnClickListener(new NetworkCheckClickListener() {
            @Override
            public void onClickWithNetworkConnection(View v) {
                playVideo(url);
            }

            @Override
            public void onClickWithoutNetworkConnection(View v) {
                Utils.showNoInternetConnectionDialog(activity);
            }
        });
    }

    public void removeVideo(int position) {
        // After the removal, every remaining row is rebound so its listeners capture the new
        // position. For example, removing position 2 from 5 videos moves the old rows 3 and 4 to 2
        // and 3.
        liveVideoList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged();
    }

    public void playVideo(String hls) {
        // A null or empty address shows an invalid-video error. Otherwise the optional listener is
        // notified first, then the VOD player is opened.
        if (!TextUtils.isEmpty(hls)) {
            if (actionListener != null) {
                actionListener.onPlayVideo();
            }
            NavigationRouter.Companion.openVodPlayerActivity(activity, hls);
        } else {
            try {
                ErrorDialog.newInstance(activity).displayError(activity.getString(R.string.something_went_wrong)
                        , activity.getString(R.string.invalid_video_error_message));
            } catch (Exception e) {
                Log.e("Error dialog", e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 videos and isEdge false the count is 11, and position 10 is the footer. With
        // isEdge true the count is exactly 10.
        int size = liveVideoList.size();
        return !isEdge ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to the video count is the footer, so this works whether or not the
        // footer is counted.
        return position == liveVideoList.size() ? TYPE_FOOTER : TYPE_VIDEO;

    }

    public void addAll(List<LiveVideo> videos, boolean isEdge) {
        // New pages are appended, never merged, so duplicates from the source stay in the list.
        // Regular users never receive hidden videos.
        if (UserDetails.getInstance().isArtistOrManager())
            liveVideoList.addAll(videos);
        else
            for (LiveVideo video : videos) {
                if (!video.isHidden())
                    liveVideoList.add(video);
            }
        // Each call replaces isEdge, so the most recent page decides whether the footer row
        // exists.
        this.isEdge = isEdge;
        notifyDataSetChanged();
    }

    public void notifyItemRangeChanged() {
        // Rebinds every video row; the footer row at index size is outside this range.
        notifyItemRangeChanged(0, liveVideoList.size());
    }

    public void clearVideos() {
        // With isEdge true the count drops to zero, so no footer shows until addAll is called
        // again with isEdge false.
        isEdge = true;
        liveVideoList.clear();
        notifyDataSetChanged();
    }
}
