/*
 * Shared base for photo-gallery fragments, acting as the view side of a photos presenter. The
 * presenter reports loading state, pages of photos, single photos and errors through these
 * callbacks. The fragment turns them into loading-state changes, abstract addPhotos calls, error
 * dialogs, or navigation. Subclasses supply the storage and loading of photos, and must set
 * photosPresenter before an asset id is handled.
 */
package com.talnotec.app.main.photos;

import android.util.Log;

import com.talnotec.app.R;
import com.talnotec.app.common.BaseFragment;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.main.homefeed.data.GalleryImage;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.photos.fan.FanPhotosPresenter;
import com.talnotec.app.main.photos.fan.FanPhotosView;
import com.talnotec.app.utility.UserDetails;

import java.util.List;

public abstract class BasePhotosFragment extends BaseFragment implements FanPhotosView {

    protected FanPhotosPresenter photosPresenter;

    private static final String TYPE_PHOTO = "photo";

    protected abstract void addPhotos(List<GalleryImage> missingImages);

    /**
     * Any failure while building the dialog, such as resources being unavailable when the fragment
     * is detached, is caught and logged, so no exception escapes.
     */
    protected void showErrorDialog(String errorMessage) {
        try {
            ErrorDialog.newInstance(getActivity()).displayError(getResources().getString(R.string.something_went_wrong), errorMessage);
        } catch (Exception ex) {
            Log.e("Error dialog", ex.getMessage());
        }
    }

    protected abstract void cleanPhotoLoad();

    protected abstract boolean hasPhotosLoaded();

    protected abstract void loadPhotos(boolean resetPagination);

    protected void loadPhotos(){
        loadPhotos(false);
    }

    /**
     * Does nothing by default, so subclasses override it to show or hide a progress indicator.
     */
    protected void setLoadingState(boolean isLoading){
    }

    @Override
    public void onNoNetworkConnection() {
        setLoadingState(false);
    }

    @Override
    public void hideLoading() {
        setLoadingState(false);
    }

    @Override
    public void showLoading() {
        setLoadingState(true);
    }

    @Override
    public void onPhotosReceived(List<GalleryImage> items) {
        addPhotos(items);
    }

    @Override
    public void onPhotoReceived(GalleryImage item) {
        // Free users who open a photo that is not free are sent to the subscription screen instead
        // of the viewer.
        if (UserDetails.getInstance().isFree() && !item.isPhotoFree()){
            NavigationRouter.Companion.goToSubscriptionActivity(getActivity());
        } else {
            // The image id must parse as an int, or this throws. An id of "41" gives "42", which
            // is passed as the third argument.
            String id = String.valueOf(Integer.parseInt(item.getImageId()) + 1);
            PhotoViewerActivity.openActivityForResult(getActivity(), item.getImageId(), 0, id);
        }
    }

    @Override
    public void onPhotosError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void onReachedEdge(List<GalleryImage> items) {
        addPhotos(items);
    }

    @Override
    public void onNetworkAlive() {
        cleanPhotoLoad();
    }

    /**
     * Only requests the photo; the result comes back asynchronously through onPhotoReceived.
     */
    @Override
    public void handleAssetId(String assetId) {
        super.handleAssetId(assetId);
        photosPresenter.getPhoto(assetId);
    }
}
