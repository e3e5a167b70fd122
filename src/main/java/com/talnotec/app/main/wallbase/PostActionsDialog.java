/*
 * Shows a dialog of actions for one post, deciding which actions appear at construction from the
 * current user's role, ownership of the post and whether it is on the artist wall. Construction
 * runs inflate, lookup, visibility setup, listener wiring and setView in that order. Every tap
 * dismisses the dialog, then forwards to the Callback. The exception is report-other, which opens
 * a web page in a custom tab instead. With a null callback, the other taps only dismiss.
 */
package com.talnotec.app.main.wallbase;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.talnotec.app.R;
import com.talnotec.app.data.models.response.homefeed.Post;
import com.talnotec.app.utility.ChromeCustomTabHelperKt;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

public class PostActionsDialog extends AlertDialog implements View.OnClickListener {
  /**
   * Used for string resources and as the host for the custom tab.
   */
  private final FragmentActivity activity;
  private final Post post;
  private final boolean isArtistWall;
  private View reportInappropriate, reportOther, deleteAction, editAction, shareAction, blockUser, unblockUser;
  private AppCompatButton pinAction;
  private final PostActionsDialog.Callback callBack;


  public PostActionsDialog(FragmentActivity activity, Post post, PostActionsDialog.Callback callback, boolean isArtistWall) {
    super(activity);
    this.activity = activity;
    this.isArtistWall = isArtistWall;
    this.callBack = callback;
    this.post = post;
    initView();
  }

  /**
   * obtainViews must run first: configureView and attachListeners read the fields it fills, and
   * would hit nulls otherwise.
   */
  private void initView() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    final View view = inflater.inflate(R.layout.post_actions_dialog, null);

    obtainViews(view);
    configureView();
    attachListeners();

    setView(view);
  }

  private void obtainViews(View view) {
    reportInappropriate = view.findViewById(R.id.report_post_inappropriate);
    reportOther = view.findViewById(R.id.report_post_other);
    deleteAction = view.findViewById(R.id.delete_action);
    editAction = view.findViewById(R.id.edit_action);
    shareAction = view.findViewById(R.id.share_action);
    pinAction = view.findViewById(R.id.pin_action);
    blockUser = view.findViewById(R.id.block_user_button);
    unblockUser = view.findViewById(R.id.unblock_user_button);
  }

  private void attachListeners() {
    reportOther.setOnClickListener(this);
    reportInappropriate.setOnClickListener(this);
    deleteAction.setOnClickListener(this);
    shareAction.setOnClickListener(this);
    pinAction.setOnClickListener(this);
    editAction.setOnClickListener(this);
    blockUser.setOnClickListener(this);
    unblockUser.setOnClickListener(this);
  }

  private void configureView() {
    boolean isArtistOrManager = Utils.isRoleArtistOrManager(UserDetails.getInstance().getRoleId());

    if (isArtistWall) {
      // Edit and delete show only when canEditAsset allows it for the post owner's id; share hides
      // when the post's media was deleted.
      displayItemsForArtistWall(
          isArtistOrManager,
          UserDetails.getInstance().canEditAsset(post.getOwner().getId()) ? View.VISIBLE : View.GONE,
          post.isMediaDeleted() ? View.GONE : View.VISIBLE
      );
    } else {
      displayItemsForFanWall(
          Utils.isRoleArtist(UserDetails.getInstance().getRoleId()),
          Utils.isRoleManager(UserDetails.getInstance().getRoleId()),
          UserDetails.getInstance().isAssetOwner(post.getOwner().getId()),
          !isArtistOrManager
      );
    }
  }

  /**
   * Artists and managers get edit, delete and pin but no reports; everyone else gets only share
   * and the two reports.
   */
  private void displayItemsForArtistWall(boolean isArtistOrManager, int postActionsVisibility, int shareVisibility) {
    shareAction.setVisibility(shareVisibility);
    if (isArtistOrManager) {
      editAction.setVisibility(postActionsVisibility);
      deleteAction.setVisibility(postActionsVisibility);
      pinAction.setVisibility(View.VISIBLE);
      // The pin button's label toggles between unpin and pin from the post's current pinned flag.
      if (post.realmGet$pinned()) {
        pinAction.setText(activity.getResources().getString(R.string.unpin_post));
      } else {
        pinAction.setText(activity.getResources().getString(R.string.pin_post));
      }
      reportOther.setVisibility(View.GONE);
      reportInappropriate.setVisibility(View.GONE);
    } else {
      editAction.setVisibility(View.GONE);
      pinAction.setVisibility(View.GONE);
      deleteAction.setVisibility(View.GONE);
      reportOther.setVisibility(View.VISIBLE);
      reportInappropriate.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Share is always hidden on the fan wall. The owner check comes first, so an owner with any role
   * gets edit and delete without reports.
   */
  private void displayItemsForFanWall(
      boolean isArtist, boolean isManager, boolean isPostOwner, boolean isFan) {
    shareAction.setVisibility(View.GONE);

    if (isPostOwner) {
      editAction.setVisibility(View.VISIBLE);
      deleteAction.setVisibility(View.VISIBLE);
      reportOther.setVisibility(View.GONE);
      reportInappropriate.setVisibility(View.GONE);
    } else if (isArtist || isFan) {
      editAction.setVisibility(View.GONE);
      deleteAction.setVisibility(View.GONE);
      reportOther.setVisibility(View.VISIBLE);
      reportInappropriate.setVisibility(View.VISIBLE);
    } else if (isManager) {
      editAction.setVisibility(View.GONE);
      deleteAction.setVisibility(View.VISIBLE);
      reportOther.setVisibility(View.GONE);
      reportInappropriate.setVisibility(View.GONE);
    }

    // Block controls appear only for someone else's post whose author is not an artist or manager;
    // exactly one of block or unblock is shown, from the author's current blocked flag.
    if (!isPostOwner && !Utils.isRoleArtistOrManager(post.realmGet$owner().getRoleId())) {
      if (post.realmGet$owner().isBlocked()) {
        unblockUser.setVisibility(View.VISIBLE);
      } else {
        blockUser.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Dismissing before the switch closes the dialog even when no callback is set.
    this.dismiss();
    switch (view.getId()) {
      case R.id.delete_action:
        if (callBack != null) {
          callBack.onDeleteClick(post);
        }
        break;
      case R.id.edit_action:
        if (callBack != null) {
          callBack.onEditClick(post);
        }
        break;
      case R.id.share_action:
        if (callBack != null) {
          callBack.onShareClick(post);
        }
        break;
      case R.id.report_post_inappropriate:
        if (callBack != null) {
          // Only the post id is passed here, unlike the other callbacks, which get the whole post.
          callBack.onInappropriateClick(post.realmGet$id());
        }
        break;
      case R.id.report_post_other:
        ChromeCustomTabHelperKt.presentChrome(activity, "", "https://www.app-host.example/report-content/");
        break;
      case R.id.pin_action:
        if (callBack != null) {
          callBack.onPinUnpinPost(post);
        }
        break;
      case R.id.block_user_button:
        if (callBack != null) {
          callBack.onBlockUserClick(post);
        }
        break;
      case R.id.unblock_user_button:
        if (callBack != null) {
          callBack.onUnblockUserClick(post);
        }
        break;
    }
  }


  /**
   * Receives the chosen action; each method maps to one button in onClick.
   */
  public interface Callback {
    void onDeleteClick(Post post);
    void onEditClick(Post post);
    void onInappropriateClick(String id);
    void onShareClick(Post post);
    void onPinUnpinPost(Post post);
    void onBlockUserClick(Post post);
    void onUnblockUserClick(Post post);
  }
}
