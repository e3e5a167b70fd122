/*
 * Builds a dialog that shows a vertical list of buttons and reports which one was tapped. The
 * constructor picks the button set once from the picker type: it inflates the layout, fills the
 * RecyclerView through getButtonsList and its create methods, then builds the AlertDialog. Each
 * ButtonItem pairs a label resource with an action id. Tapping a button passes that id to the
 * callback, if one was given, and then closes the dialog. The dialog exists from construction on,
 * so show and dismiss can be called at any time after that.
 */
package com.talnotec.app.main.mediapicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.R;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerDialog {

	/**
	 * Action ids passed to MediaDialogCallback.onButtonClick; ButtonId restricts them to these
	 * eight values at source level only.
	 */
	public static final int ACTION_TAKE_PHOTO = 0;
	public static final int ACTION_UPLOAD_VIDEO_FROM_GALLERY = 1;
	public static final int ACTION_UPLOAD_PHOTO_FROM_GALLERY = 2;
	public static final int ACTION_PHOTO_FROM_APP = 3;
	public static final int ACTION_LIVE_VIDEO = 4;
	public static final int ACTION_VIDEO_FROM_APP = 5;
	public static final int ACTION_REMOVE_MEDIA = 6;
	public static final int ACTION_REMOVE_AVATAR = 7;

	/**
	 * Picker types choose the button set. PickerType is checked only at compile time, so an
	 * unlisted int reaches the default branch of getButtonsList at run time.
	 */
	public static final int TYPE_UPLOAD_PICTURE = 0;
	public static final int TYPE_MAKE_POST = 1;
	public static final int TYPE_ADD_AVATAR = 2;
	public static final int TYPE_MODIFY_POST = 3;
	public static final int TYPE_ADD_REMOVE_AVATAR = 4;

	private AlertDialog dialog;
	/**
	 * May be null; the click handler checks it before each call.
	 */
	private final MediaDialogCallback callback;
	private boolean isFanUser;

	@IntDef({TYPE_UPLOAD_PICTURE, TYPE_MAKE_POST, TYPE_ADD_AVATAR, TYPE_MODIFY_POST, TYPE_ADD_REMOVE_AVATAR})
	@Retention(RetentionPolicy.SOURCE)
	public @interface PickerType {
	}

	private final int dialogType;


	/**
	 * isFanUser keeps its default false here. Both constructors assign dialogType and callback
	 * before building the dialog, because building the list reads dialogType.
	 */
	public MediaPickerDialog(Context context, @PickerType int dialogType, MediaDialogCallback missedCallback) {
		this.dialogType = dialogType;
		this.callback = missedCallback;
		createAlertDialogForView(context);
	}

	public MediaPickerDialog(Context context, @PickerType int dialogType, boolean isFanUser, MediaDialogCallback missedCallback) {
		this.isFanUser = isFanUser;
		this.dialogType = dialogType;
		this.callback = missedCallback;
		createAlertDialogForView(context);
	}

	private void createAlertDialogForView(Context context) {
		// No parent is passed because the AlertDialog supplies the container once setView attaches
		// the view.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_media_picker, null, false);
		configureRecycler((RecyclerView) view.findViewById(R.id.buttons_recycler));
		dialog = new AlertDialog.Builder(context)
				.setView(view)
				.create();
	}

	private void configureRecycler(RecyclerView recycler) {
		recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
		recycler.setAdapter(new ButtonAdapter(getButtonsList()));
	}

	/**
	 * Runs inside the constructor, so an unknown type such as 9 throws IllegalArgumentException
	 * and no dialog is created.
	 */
	private List<ButtonItem> getButtonsList() {

		
		List<ButtonItem> list;

		switch (dialogType) {
			case TYPE_MAKE_POST:
				list = createMakeAPostButtons();
				break;
			case TYPE_UPLOAD_PICTURE:
				list = createUploadPictureButtons();
				break;
			case TYPE_ADD_AVATAR:
				list = createAddAvatarButtons();
				break;
			case TYPE_MODIFY_POST:
				list = createModifyPostPostButtons();
				break;
			case TYPE_ADD_REMOVE_AVATAR:
				list = createAddRemoveAvatarButtons();
				break;
			default:
				throw new IllegalArgumentException("Unknown dialog type");
		}
		return list;

	}

	private List<ButtonItem> createUploadPictureButtons() {
		List<ButtonItem> list;
		list = new ArrayList<>();
		list.add(new ButtonItem(R.string.take_pic, ACTION_TAKE_PHOTO));
		list.add(new ButtonItem(R.string.upload_pic_gallery, ACTION_UPLOAD_PHOTO_FROM_GALLERY));
		return list;
	}

	/**
	 * The three base buttons are always added. If the current user's role passes the
	 * artist-or-manager check, three in-app options are appended, for six in all. The role is read
	 * from the UserDetails singleton when the dialog is built, not when it is shown.
	 */
	private List<ButtonItem> createMakeAPostButtons() {
		List<ButtonItem> list;
		list = new ArrayList<>();
		list.add(new ButtonItem(R.string.take_pic, ACTION_TAKE_PHOTO));
		list.add(new ButtonItem(R.string.upload_video_gallery, ACTION_UPLOAD_VIDEO_FROM_GALLERY));
		list.add(new ButtonItem(R.string.upload_pic_gallery, ACTION_UPLOAD_PHOTO_FROM_GALLERY));
		if (Utils.isRoleArtistOrManager(UserDetails.getInstance().getRoleId())) {
			list.add(new ButtonItem(R.string.photo_app, ACTION_PHOTO_FROM_APP));
			list.add(new ButtonItem(R.string.live_video_app, ACTION_LIVE_VIDEO));
			list.add(new ButtonItem(R.string.video_from_app, ACTION_VIDEO_FROM_APP));
		}
		return list;
	}

	private List<ButtonItem> createAddAvatarButtons() {
		List<ButtonItem> list;
		list = new ArrayList<>();
		list.add(new ButtonItem(R.string.take_pic, ACTION_TAKE_PHOTO));
		list.add(new ButtonItem(R.string.upload_pic_gallery, ACTION_UPLOAD_PHOTO_FROM_GALLERY));
		return list;
	}

	private List<ButtonItem> createAddRemoveAvatarButtons() {
		List<ButtonItem> list;
		list = new ArrayList<>();
		list.add(new ButtonItem(R.string.take_pic, ACTION_TAKE_PHOTO));
		list.add(new ButtonItem(R.string.upload_pic_gallery, ACTION_UPLOAD_PHOTO_FROM_GALLERY));
		return list;
	}

	/**
	 * Builds on the make-a-post list and appends remove media as the last entry, giving 4 or 7
	 * buttons. Appending is safe because createMakeAPostButtons returns a new ArrayList on every
	 * call.
	 */
	private List<ButtonItem> createModifyPostPostButtons() {
		List<ButtonItem> list;
		list = createMakeAPostButtons();
		list.add(new ButtonItem(R.string.remove_media, ACTION_REMOVE_MEDIA));
		return list;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}


	@IntDef({ACTION_TAKE_PHOTO, ACTION_UPLOAD_VIDEO_FROM_GALLERY, ACTION_UPLOAD_PHOTO_FROM_GALLERY, ACTION_LIVE_VIDEO, ACTION_VIDEO_FROM_APP, ACTION_REMOVE_MEDIA, ACTION_PHOTO_FROM_APP, ACTION_REMOVE_AVATAR})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ButtonId {
	}

	/**
	 * The list is fixed at construction and never changes, so the adapter needs no change
	 * notifications.
	 */
	private class ButtonAdapter extends RecyclerView.Adapter<ViewHolder> {

		private final List<ButtonItem> items;

		private ButtonAdapter(List<ButtonItem> items) {
			this.items = items;
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_button_item, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
			viewHolder.bind(items.get(position));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		private Button button;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			button = itemView.findViewById(R.id.dialog_button);
		}

		/**
		 * A recycled holder gets a new click listener on every bind, which replaces the old one.
		 * The button therefore always reports the id of the item it currently shows.
		 */
		private void bind(ButtonItem item) {
			button.setText(item.actionStringId);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (callback != null) {
						callback.onButtonClick(item.buttonId);
					}
					// Dismissal runs whether or not a callback exists, so every tap closes the
					// dialog.
					dismiss();
				}
			});
		}
	}

	private class ButtonItem {
		private final int actionStringId;

		@ButtonId
		private final int buttonId;

		public ButtonItem(int actionStringId, @ButtonId int action) {
			this.actionStringId = actionStringId;
			this.buttonId = action;
		}
	}

	public interface MediaDialogCallback {
		void onButtonClick(@ButtonId int buttonActionId);
	}
}
