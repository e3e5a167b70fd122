/*
 * Manages an artist's photo list on top of the shared base photos presenter. The constructor binds
 * the given view, creates its own photos provider and resets pagination. deletePhoto hands the
 * request to the provider, which reports back through a DeletePhotoHandler. Every outcome of a
 * delete first hides the view's loading state, then reports the deleted id, an error message or a
 * lost network.
 */
package com.talnotec.app.main.photos.artist;

import com.talnotec.app.main.photos.BasePhotosPresenter;
import com.talnotec.app.main.photos.PhotosProviderImpl;
import com.talnotec.app.main.photos.PhotosProviderResponse;
import com.talnotec.app.utility.Utils;

import java.util.UUID;

public class ArtistPhotosPresenterImpl extends BasePhotosPresenter<ArtistPhotosView> implements ArtistPhotosPresenter {

    ArtistPhotosPresenterImpl(ArtistPhotosView photoView) {
        this.photoView = photoView;
        this.provider = new PhotosProviderImpl();
        resetPagination();
    }

    @Override
    public void deletePhoto(String photoId) {
        provider.deletePhoto(photoId, new DeletePhotoHandler());
    }

    @Override
    public void unSubscribe() {
        provider.unSubscribe();
    }

    private class DeletePhotoHandler implements PhotosProviderResponse.ActionCallback<String> {

        @Override
        public void onResult(String photoId) {
            photoView.hideLoading();
            photoView.onPhotoDeleted(photoId);
        }

        @Override
        public void onError(Throwable e) {
            photoView.hideLoading();
            // A fresh UUID per failure goes both into the exception report and into the message
            // shown to the user, so a quoted message can be matched to its report.
            String errorUuid = UUID.randomUUID().toString();
            Utils.sendExceptionDetailsToFirebase(e, errorUuid, "ArtistPhotosPresenterImpl/DeletePhotoHandler");
            photoView.onPhotoDeleteError(Utils.errorMessageWithUuid(e, errorUuid, "default_message_error_uuid"));
        }

        @Override
        public void onNoNetwork() {
            photoView.hideLoading();
            photoView.onNoNetworkConnection();
        }
    }
}
