/*
 * Presenter base that loads photo pages through a provider and reports the results to a photos
 * view. A cursor, the id of the last loaded photo, is sent with each page request and moves
 * forward to the last id of each non-empty page. Page results are converted to gallery images and
 * routed to one of three callbacks: "no photos", "reached edge", or "photos received". Errors go
 * to the view either as an authentication error or as a message tagged with a random id.
 * Single-photo requests use a separate handler.
 */
package com.talnotec.app.main.photos;

import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse;
import com.talnotec.app.data.models.response.photos.GetPhotosResponse;
import com.talnotec.app.main.homefeed.data.GalleryImage;
import com.talnotec.app.main.photos.fan.FanPhotosPresenter;
import com.talnotec.app.main.photos.fan.FanPhotosView;
import com.talnotec.app.utility.CollectionUtils;
import com.talnotec.app.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BasePhotosPresenter<V extends FanPhotosView> implements FanPhotosPresenter {

    protected PhotosProvider provider;
    /**
     * Starts as null and only becomes "" after resetPagination, which the result handler relies on
     * to spot a first, empty page.
     */
    private String lastLoadedPhotoId;
    protected V photoView;

    protected void resetPagination(){
        lastLoadedPhotoId = "";
    }

    @Override
    public void unSubscribe(){
        provider.unSubscribe();
    }

    @Override
    public void onNoNetworkConnection() {
        photoView.hideLoading();
        photoView.onNoNetworkConnection();
    }

    /**
     * The stored cursor is sent as it is, so callers choose between continuing, resetting, or
     * setting the cursor through the overloads below.
     */
    @Override
    public void getPhotos(String pageId){
        photoView.showLoading();
        provider.getPhotos(lastLoadedPhotoId, pageId, new PhotosResultHandler());
    }

    @Override
    public void getPhotos(String type, String lastLoadedPhotoId){
        this.lastLoadedPhotoId = lastLoadedPhotoId;
        getPhotos(type);
    }

    @Override
    public void getPhotos(String type, boolean resetPagination){
        if (resetPagination) resetPagination();
        getPhotos(type);
    }

    @Override
    public void getPhoto(String id) {
        provider.getPhoto(id, new PhotoResultHandler());
    }

    private class PhotosResultHandler implements PhotosProviderResponse.ActionCallback<GetPhotosResponse> {

        @Override
        public void onResult(GetPhotosResponse response) {
            photoView.hideLoading();
            // Loading is hidden before the null check, so a null response still stops the
            // indicator.
            if (response == null) return;
            List<GalleryImage> items = convertPhotoResponse(response);
            boolean isEdge = response.isEdge();
            // items is null when the response has no data. An empty first page that is also the
            // edge means the user has no photos at all.
            if (lastLoadedPhotoId.isEmpty() && CollectionUtils.isEmpty(items) && isEdge){
                photoView.onNoPhotosAvailable();
                return;
            }
            if (CollectionUtils.isEmpty(items)) return;
            // The cursor moves to the last id of this page, so the next request continues after
            // it.
            lastLoadedPhotoId = items.get(items.size() - 1).getImageId();

            // The cursor was just set from a page item, so the edge flag alone picks the callback.
            // For example, a 10-photo page with isEdge true goes to onReachedEdge.
            if (!lastLoadedPhotoId.isEmpty() && isEdge){
                photoView.onReachedEdge(items);
            } else {
                photoView.onPhotosReceived(items);
            }
        }

        private List<GalleryImage> convertPhotoResponse(GetPhotosResponse response) {
            if (response.getData() == null || response.getData().isEmpty()) return null;
            List<GalleryImage> photosList = new ArrayList<>();
            for (PhotoItemResponse item:response.getData()){
                GalleryImage galleryImage = convertPhotoItemToGalleryImage(item);
                // Null entries in the response are skipped, so the list can be shorter than the
                // data.
                if (galleryImage != null) photosList.add(galleryImage);
            }
            return photosList;
        }

        private GalleryImage convertPhotoItemToGalleryImage(PhotoItemResponse item) {
            if (item == null) return null;
            GalleryImage galleryImage = new GalleryImage();
            galleryImage.setImageId(item.getId());
            galleryImage.setOwner(item.getOwner());
            galleryImage.setUrl(item.getUrl());
            galleryImage.setRatio(item.getRatio());
            galleryImage.setRate(item.getRate());
            return galleryImage;
        }

        @Override
        public void onError(Throwable throwable) {
            photoView.hideLoading();
            if (Utils.isUnauthorizedRequest(throwable)){
                photoView.onAuthenticationError(throwable.getMessage());
            } else {
                // The same random id is sent with the exception report and included in the user's
                // message, so the two can be matched.
                String uuid = UUID.randomUUID().toString();
                Utils.sendExceptionDetailsToFirebase(throwable, uuid, "BasePhotosPresenter/GetPhotosResponse");
                photoView.onPhotosError(Utils.errorMessageWithUuid(throwable, uuid, "default_message_error_uuid"));
            }
        }

        @Override
        public void onNoNetwork() {
            photoView.hideLoading();
            photoView.onNoNetworkConnection();
        }
    }


    /**
     * Handles a single photo. It does not hide loading on success, matching getPhoto, which never
     * shows loading.
     */
    private class PhotoResultHandler implements PhotosProviderResponse.ActionCallback<PhotoItemResponse> {

        @Override
        public void onResult(PhotoItemResponse response) {
            // A null response is passed on to the view as null.
            photoView.onPhotoReceived(convertPhotoItemToGalleryImage(response));
        }

        private GalleryImage convertPhotoItemToGalleryImage(PhotoItemResponse item) {
            if (item == null) return null;
            GalleryImage galleryImage = new GalleryImage();
            galleryImage.setImageId(item.getId());
            galleryImage.setOwner(item.getOwner());
            galleryImage.setUrl(item.getUrl());
            galleryImage.setRatio(item.getRatio());
            galleryImage.setRate(item.getRate());
            return galleryImage;
        }

        @Override
        public void onError(Throwable throwable) {
            photoView.hideLoading();
            if (Utils.isUnauthorizedRequest(throwable)){
                photoView.onAuthenticationError(throwable.getMessage());
            } else {
                String uuid = UUID.randomUUID().toString();
                Utils.sendExceptionDetailsToFirebase(throwable, uuid, "BasePhotosPresenter/PhotoItemResponse");
                photoView.onPhotosError(Utils.errorMessageWithUuid(throwable, uuid, "default_message_error_uuid"));
            }
        }

        @Override
        public void onNoNetwork() {
            photoView.hideLoading();
            photoView.onNoNetworkConnection();
        }
    }
}
