/*
 * Binds a list of video items to recycled rows and turns taps on them into playback, subscription
 * or premium-dialog actions. On each bind it colours the row's controls by whether the current
 * user may change the owner's content, and sets the public/private and free/premium labels. It
 * then shows either the thumbnail with play handlers or a premium overlay with a subscribe button.
 * Every play tap ends in startPlaybackActivity, which picks a NavigationRouter screen by the
 * item's type. The list given to the constructor is stored as is and changed in place by addAll,
 * clearVideos and removeItemFromRecyclerView, so the caller and the adapter share it.
 */
package com.talnotec.app.main.videos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.data.models.response.videos.VideoItem;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.videos.ItemClickListener;
import com.talnotec.app.main.videos.VideoInteractorDialog;
import com.talnotec.app.main.videos.viewholders.VideoItemViewHolder;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

import java.util.List;

public class VideosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final String TAG = VideosRecyclerViewAdapter.class.getSimpleName();
  private final List<VideoItem> videoItemList;
  private final Context context;
  /**
   * Created lazily from the first parent's context and reused for every later row.
   */
  private LayoutInflater inflater;
  private final ItemClickListener mRecyclerViewClickListener;
  private final OnItemAction itemActionCallback;

  public VideosRecyclerViewAdapter(List<VideoItem> videoItemList, Fragment videoCollectionFragment,
      ItemClickListener mRecyclerViewClickListener, OnItemAction itemActionCallback) {
    super();
    this.videoItemList = videoItemList;
    // The fragment's activity as it is at construction; every colour lookup, drawable and
    // navigation call in this adapter uses it.
    this.context = videoCollectionFragment.getActivity();
    this.mRecyclerViewClickListener = mRecyclerViewClickListener;
    this.itemActionCallback = itemActionCallback;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Only the first call builds the inflater, so all rows share one instance.
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }
    View view = inflater.inflate(R.layout.item_video_list, null);
    return new VideoItemViewHolder(view, mRecyclerViewClickListener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Rows of any other holder type are left unbound.
    if (holder instanceof VideoItemViewHolder) {
      VideoItem videoItem = videoItemList.get(position);
      final VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;
      TextView premiumContentView = videoItemViewHolder.getPremiumContentView();
      TextView showHideButton = videoItemViewHolder.getShowHideButton();
      // All of these steps run on every bind because holders are recycled, so each one sets both
      // branches of its state rather than only the changes.
      setViewTextColor(videoItemViewHolder, position);
      updateItemState(videoItemViewHolder, position);
      setShowHideButtonState(showHideButton, videoItemList.get(position));
      setFreeOrPremiumVideoState(premiumContentView, videoItemList.get(position));
      setPremiumOnClickListener(videoItemViewHolder, position, videoItem);

      // The label appears only for a paid video seen by an artist or manager; a paid video seen by
      // anyone else who is not subscribed gets the overlay from updateItemState instead.
      videoItemViewHolder.getPremiumLabelText().setVisibility(!videoItem.videoIsFree() && UserDetails.getInstance().isArtistOrManager() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Picks gray when contentChangeDenied is true for the item's owner, otherwise the theme's
   * primary colour, and applies it to the premium, show/hide and delete controls.
   */
  private void setViewTextColor(VideoItemViewHolder videoItemViewHolder, int position) {
    int gray = ContextCompat.getColor(context, R.color.grayDarkColor);
    int purple = Utils.themeAttributeToColor(R.attr.colorPrimary, context);
    VideoItem videoItem = videoItemList.get(position);
    boolean denied = UserDetails.getInstance().contentChangeDenied(videoItem.getOwner());
    videoItemViewHolder.getPremiumContentView().setTextColor(denied ? gray : purple);
    videoItemViewHolder.getShowHideButton().setTextColor(denied ? gray : purple);
    videoItemViewHolder.getDeleteButtonImageView().setTextColor(denied ? gray : purple);
  }

  private void updateItemState(VideoItemViewHolder holder, int position) {
    VideoItem videoItem = videoItemList.get(position);
    String videoUrl = videoItem.getVideoUrl();
    String thumbnailUrl = videoItem.getThumb();
    final SimpleDraweeView videoItemImageView = holder.getYouTubeThumbnailView();
    SimpleDraweeView blurredImage = holder.getBlurredImage();
    ImageView playButtonImageView = holder.getPlayButtonImageView();
    FrameLayout videoItemLayout = holder.getVideoLayout();
    // A video plays inline if it is free, or the user is an artist or manager, or is subscribed;
    // only a paid video for an unsubscribed fan takes the else branch.
    if (videoItem.videoIsFree() || UserDetails.getInstance().isArtistOrManager() || UserDetails.getInstance().isSubscribed()) {
      holder.getVideoLayout().setVisibility(View.VISIBLE);
      holder.getPremiumVideoLayout().setVisibility(View.GONE);
      setVideoThumbnail(videoItem, videoItemImageView);
      // The same thumbnail URL and ratio feed both the sharp image and the blurred background.
      Utils.loadBlurImage(thumbnailUrl, videoItem.getRatio(), blurredImage);
      setPlayButtonOnClickListener(playButtonImageView, videoUrl, videoItem.getType());
      setVideoLayoutOnClickListener(videoItemLayout, videoUrl, videoItem.getType());
    } else {
      // The two layouts are toggled together so a recycled row that showed a playable video does
      // not keep both visible.
      showPremiumVideoOverlay(holder);
      Button free = holder.getGoPremiumButton();
      attachSubscriptionsClickListener(free);
    }
  }

  private void showPremiumVideoOverlay(VideoItemViewHolder holder) {
    holder.getVideoLayout().setVisibility(View.GONE);
    holder.getPremiumVideoLayout().setVisibility(View.VISIBLE);
  }

  @Override
  public int getItemCount() {
    return videoItemList.size();
  }

  public VideoItem getVideoItem(int position) {
    return videoItemList.get(position);
  }

  private void setVideoThumbnail(VideoItem videoItem, SimpleDraweeView videoItemImageView)
  {
    Uri uri = Uri.parse(videoItem.getThumb());
    // Layout params come from the item's ratio and are set before the controller, so the view is
    // sized before the image request starts.
    FrameLayout.LayoutParams layoutParams = Utils.expectedThumbnailSize(videoItem.getRatio());
    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
    videoItemImageView.setLayoutParams(layoutParams);
    videoItemImageView.setController(controller);
  }

  /**
   * Public items get the show_blue icon, the public label and the primary tint; private items keep
   * the gray tint with the plain show icon. The icon goes in the top slot at its intrinsic bounds.
   */
  private void setShowHideButtonState(TextView showHideButton, VideoItem videoItem)
  {
    int tint = ContextCompat.getColor(context, R.color.grayColor);
    int labelText;
    int showDrawableId;
    if (videoItem.isPublic())
    {
      labelText = R.string.text_public;
      showDrawableId = R.drawable.show_blue;
      tint = Utils.themeAttributeToColor(R.attr.colorPrimary, context);
    }
    else
    {
      labelText = R.string.text_private;
      showDrawableId = R.drawable.show;
    }
    Drawable showHideDrawable = Utils.wrapDrawable(context, showDrawableId);
    showHideButton.setCompoundDrawablesWithIntrinsicBounds(null, showHideDrawable, null, null);
    showHideButton.setText(labelText);
    Utils.applyTintColor(showHideDrawable, tint);
  }

  /**
   * Mirrors setShowHideButtonState: free items get the premium icon tinted gray, paid items get
   * premium_blue with the primary tint.
   */
  private void setFreeOrPremiumVideoState(TextView premiumContentView, VideoItem videoItem)
  {
    int tint = Utils.themeAttributeToColor(R.attr.colorPrimary, context);
    int textId;
    int premiumDrawableId;
    if (videoItem.videoIsFree())
    {
      textId = R.string.free;
      premiumDrawableId = R.drawable.premium;
      tint = ContextCompat.getColor(context, R.color.grayColor);
    }
    else
    {
      textId = R.string.premium;
      premiumDrawableId = R.drawable.premium_blue;
    }
    Drawable premiumDrawable = Utils.wrapDrawable(context, premiumDrawableId);
    premiumContentView.setCompoundDrawablesWithIntrinsicBounds(null, premiumDrawable, null, null);
    premiumContentView.setText(textId);
    Utils.applyTintColor(premiumDrawable, tint);
  }

  private void attachSubscriptionsClickListener(Button free){
    free.setOnClickListener(v -> {
      // The subscription state is checked again at tap time, so a tap after the user has
      // subscribed or gained a role does nothing.
      if (!UserDetails.getInstance().isSubscribed() && !UserDetails.getInstance().isArtistOrManager()) {
        // When getSlugWebHas3 is true the user goes to a web page built from their slug, a fixed
        // path and their hash as the userHash query; otherwise to the subscription screen.
        if (Utils.getSlugWebHas3(context)) {
          Uri url = Uri.parse(Utils.getUserSlug(context)+"/web/nft-verify?userHash="+Utils.getUserHash(context));
          Utils.openURL(context, url);
        } else
          NavigationRouter.Companion.goToSubscriptionActivity(context);
      }
    });
  }

  private void setPlayButtonOnClickListener(ImageView playButtonImageView, final String videoUrl, final int type) {
    // The listener is replaced on each bind so a recycled row never plays the previous item's URL.
    playButtonImageView.setOnClickListener(null);
    playButtonImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the play button reports onVideoPlay; a tap on the surrounding layout starts
        // playback without it.
        if (VideosRecyclerViewAdapter.this.itemActionCallback != null) {
          VideosRecyclerViewAdapter.this.itemActionCallback.onVideoPlay();
        }
        startPlaybackActivity(videoUrl, type);
      }
    });
  }

  private void setVideoLayoutOnClickListener(FrameLayout videoItemLayout, final String videoUrl, final int type) {
    videoItemLayout.setOnClickListener(null);
    videoItemLayout.setOnClickListener(v -> startPlaybackActivity(videoUrl, type));
  }

  // type: 0 = YouTube, 1 = Vimeo, 2 = HLS
  public void startPlaybackActivity(String videoUrl, int type) {
    // A type other than 0, 1 or 2 matches no case and the tap does nothing.
    switch (type) {
      case 0:
        startYoutubeActivity(context, videoUrl);
        break;
      case 1:
        startVimeoActivity(context, videoUrl);
        break;
      case 2:
        startHlsActivity(context, videoUrl);
        break;
    }
  }

  private void startHlsActivity(Context context, String videoUrl) {
    NavigationRouter.Companion.openVodPlayerActivity(context, videoUrl);
  }

  private void startVimeoActivity(Context context, String videoUrl){
    NavigationRouter.Companion.openVimeoActivity(context, videoUrl);
  }

  private void startYoutubeActivity(Context context, String videoUrl){
    NavigationRouter.Companion.openYoutubePlayerActivity(context, videoUrl);
  }

  /**
   * The position is captured at bind time; the dialog's action reports it with the premium content
   * view and that view's id to the shared click listener.
   */
  private void setPremiumOnClickListener(final VideoItemViewHolder videoItemViewHolder, final int position, VideoItem videoItem) {
    final Context mContext = context;
    final int mPosition= position;
    // The rate is passed to the dialog as text, via String.valueOf.
    final String mRate = String.valueOf(videoItem.getRate());
    final VideoItemViewHolder mVideoItemViewHolder = videoItemViewHolder;

    // The premium overlay's listener is cleared, while the tap target that opens the dialog is the
    // premium content view.
    videoItemViewHolder.getPremiumVideoLayout().setOnClickListener(null);
    videoItemViewHolder.getPremiumContentView().setOnClickListener(v -> {
      VideoInteractorDialog videoInteractorDialog = new VideoInteractorDialog();
      VideoInteractorDialog.SubscriptionContentActionListener subscriptionContentActionListener = () -> mRecyclerViewClickListener.recyclerViewOnItemClicked(mVideoItemViewHolder.getPremiumContentView(), mPosition, mVideoItemViewHolder.getPremiumContentView().getId());
      videoInteractorDialog.setSubscriptionContentActionListener(mContext, subscriptionContentActionListener);
      videoInteractorDialog.showFreeOrPremiumDialog(mRate);
    });
  }

  public void removeItemFromRecyclerView(int position)
  {
    // The item is removed from the shared list before notifying, so the counts RecyclerView reads
    // already reflect the removal.
    videoItemList.remove(position);
    notifyItemRemoved(position);
    // Later rows are rebound because their click handlers captured positions; removing index 2
    // from five items calls notifyItemRemoved(2) then notifyItemRangeChanged(2, 4).
    notifyItemRangeChanged(position, videoItemList.size());
  }

  public void addAll(List<VideoItem> videoItems) {
    // Free users only get the public videos
    if (!videoItems.isEmpty() && UserDetails.getInstance().isFree()) {
      for (VideoItem i : videoItems) {
        if (i.isPublic()) {
          videoItemList.add(i);
        }
      }
      notifyDataSetChanged();
    } else {
      videoItemList.addAll(videoItems);
      notifyDataSetChanged();
    }
  }

  public void clearVideos() {
    videoItemList.clear();
    notifyDataSetChanged();
  }

  /**
   * Fired just before playback starts from the play button, and only when a callback was supplied.
   */
  public interface OnItemAction {
    void onVideoPlay();
  }
}
