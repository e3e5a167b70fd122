/*
 * The loaded gallery lives in the photos list, which the inner adapter reads, and the selection is
 * an index into it, NO_POSITION when none. The presenter is created in onCreate and always asked
 * for "prev" pages; the infinite scroll listener asks for further pages, and cleanPhotoLoad starts
 * over. Both actions are shown only while a photo is selected, and they work on the photo at
 * selectedPosition.
 */
package com.talnotec.app.main.photos.artist;

import com.talnotec.app.main.photos.fan.FanPhotosAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talnotec.app.databinding.FragmentPhotosArtistBinding;
import com.talnotec.app.databinding.LayoutPhotosAdapterArtistBinding;
import com.talnotec.app.main.homefeed.data.GalleryImage;
import com.talnotec.app.main.homefeed.makepost.NewPost;
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.photos.BasePhotosFragment;
import com.talnotec.app.main.photos.InfiniteScrollListener;
import com.talnotec.app.main.photos.PhotoViewerActivity;
import com.talnotec.app.sharedpreferences.PersistedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The artist's photo gallery: a tap selects a photo, a second tap opens it; the selected photo can
 * be deleted or used in a post.
 */
public class ArtistPhotosFragment extends BasePhotosFragment implements ArtistPhotosView {

    private static final int NR_OF_GRID_COLUMNS = 2;

    private FragmentPhotosArtistBinding binding;
    /**
     * Shared by the adapter, the actions and the presenter callbacks below; kept across view
     * recreation and cleared by cleanPhotoLoad.
     */
    private final List<GalleryImage> photos = new ArrayList<>();
    private final PhotosAdapter photosAdapter = new PhotosAdapter();
    private InfiniteScrollListener scrollListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public static ArtistPhotosFragment newInstance(boolean fromPost, String assetId) {
        Bundle bundle = new Bundle();
        // Read in goToMakeAPost: true returns the photo to a post in progress instead of opening a
        // new one.
        bundle.putBoolean("fromPost", fromPost);
        bundle.putString("assetId", assetId);
        ArtistPhotosFragment fragment = new ArtistPhotosFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once per fragment, so every view of it uses the same presenter until onDestroy.
        photosPresenter = new ArtistPhotosPresenterImpl(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPhotosArtistBinding.inflate(inflater, container, false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(NR_OF_GRID_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
        // The page number and count are not used; the next page is left to loadPhotos.
        scrollListener = new InfiniteScrollListener(layoutManager) {
            @Override
            public void onLoadNext(RecyclerView recyclerView, int page, int totalItemsCount) {
                loadPhotos();
            }
        };
        binding.photosRecycler.setLayoutManager(layoutManager);
        binding.photosRecycler.setAdapter(photosAdapter);
        binding.photosRecycler.addOnScrollListener(scrollListener);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Hides the pull spinner at once, then reloads the gallery from scratch.
            binding.swipeRefreshLayout.setRefreshing(false);
            cleanPhotoLoad();
        });
        binding.deletePhotoText.setOnClickListener(v -> {
            if (selectedPosition != RecyclerView.NO_POSITION) {
                // Shows loading, then asks the presenter to delete the selected photo by its image
                // id.
                showLoading();
                ((ArtistPhotosPresenter) photosPresenter).deletePhoto(photos.get(selectedPosition).getImageId());
            }
        });
        binding.postToWallText.setOnClickListener(v -> {
            if (selectedPosition != RecyclerView.NO_POSITION) goToMakeAPost(photos.get(selectedPosition));
        });
        // Nothing is selected yet, so both actions start hidden.
        updateActions();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for each new view: the fragment-held list is emptied and reloaded from the first
        // page.
        cleanPhotoLoad();
    }

    @Override
    public void onDestroy() {
        photosPresenter.unSubscribe();
        super.onDestroy();
    }

    private void goToMakeAPost(GalleryImage photo) {
        // Without an activity there is nothing to finish or start from, so nothing happens.
        if (getActivity() == null) return;
        // From a post: the photo goes onto the shared NewPost, its ratio is persisted as
        // MEDIA_RATIO, and this screen closes back to the post.
        if (getArguments() != null && getArguments().getBoolean("fromPost")) {
            NewPost.getInstance().setMediaUrl(photo.getUrl());
            NewPost.getInstance().setMediaID(photo.getImageId());
            NewPost.getInstance().setSource(1);
            PersistedPreferences.getInstance().persistFloat(getActivity(), "MEDIA_RATIO", photo.getRatio());
            getActivity().finish();
        } else {
            // Otherwise a new post screen opens with the photo's id, URL and ratio in its bundle.
            Bundle bundle = new PostBundleBuilder().mediaType(1).mediaId(photo.getImageId()).mediaUrl(photo.getUrl()).ratio(photo.getRatio()).build();
            NavigationRouter.Companion.goToMakeAPostActivity(bundle, getActivity());
        }
    }

    private void updateActions() {
        int visibility = selectedPosition == RecyclerView.NO_POSITION ? View.GONE : View.VISIBLE;
        binding.deletePhotoText.setVisibility(visibility);
        binding.postToWallText.setVisibility(visibility);
    }

    @Override
    protected void addPhotos(List<GalleryImage> missingImages) {
        // New rows start at the old size, and duplicates by image id are skipped: 10 photos plus 5
        // new, 2 of them already present, inserts 3 rows at position 10.
        int start = photos.size();
        for (GalleryImage image : missingImages) {
            // Checks against photos as it grows, so a duplicate within the same batch is skipped
            // too.
            if (!FanPhotosAdapter.contains(photos, image.getImageId())) photos.add(image);
        }
        photosAdapter.notifyItemRangeInserted(start, photos.size() - start);
        binding.noPhotosMessage.setVisibility(View.GONE);
    }

    @Override
    protected void cleanPhotoLoad() {
        // Data and selection are cleared before the request, so no stale rows or actions remain
        // while the first page loads.
        photos.clear();
        selectedPosition = RecyclerView.NO_POSITION;
        photosAdapter.notifyDataSetChanged();
        updateActions();
        // Page counting restarts, so the scroll listener waits for the new first page.
        scrollListener.reset();
        loadPhotos(true);
    }

    @Override
    protected boolean hasPhotosLoaded() {
        return !photos.isEmpty();
    }

    @Override
    protected void loadPhotos(boolean resetPagination) {
        // Always asks for "prev" pages; resetPagination says whether to start over.
        photosPresenter.getPhotos("prev", resetPagination);
    }

    @Override
    protected void setLoadingState(boolean isLoading) {
        binding.swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void onNoPhotosAvailable() {
        // Only an empty gallery shows the message; with photos on screen the call changes nothing.
        if (photos.isEmpty()) binding.noPhotosMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotoDeleted(String photoId) {
        // Looked up by image id rather than selectedPosition, since the list may have changed
        // during the request; only the first match is removed.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getImageId().equals(photoId)) {
                photos.remove(i);
                photosAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // The selection is dropped after any deletion, as later indexes have shifted.
        selectedPosition = RecyclerView.NO_POSITION;
        updateActions();
        if (photos.isEmpty()) binding.noPhotosMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotoDeleteError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void onAuthenticationError(String error) {
        logout();
    }

    @Override
    public void unSubscribe() {
        photosPresenter.unSubscribe();
    }

    private class PhotosAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoViewHolder(LayoutPhotosAdapterArtistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            GalleryImage photo = photos.get(position);
            holder.binding.imageView.setImageURI(photo.getUrl());
            holder.binding.premiumLabelTextView.setVisibility(photo.isPhotoFree() ? View.GONE : View.VISIBLE);
            // Only the selected cell shows its action text; a selection change rebinds the old and
            // new cells.
            holder.binding.imageActionText.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.binding.imageView.setOnClickListener(v -> {
                // The position is read at tap time, so it is right even after rows were inserted
                // or removed.
                int tapped = holder.getAdapterPosition();
                if (tapped == selectedPosition) {
                    // Opens the viewer at position 0 with firstId one above this photo's number,
                    // e.g. "41" gives "42"; an id that is not a whole number makes parseInt throw.
                    PhotoViewerActivity.openActivityForResult(getActivity(), photo.getImageId(), 0,
                            String.valueOf(Integer.parseInt(photo.getImageId()) + 1));
                } else {
                    int previous = selectedPosition;
                    selectedPosition = tapped;
                    if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous);
                    notifyItemChanged(tapped);
                    updateActions();
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    /**
     * Static, so it keeps no reference to the fragment.
     */
    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final LayoutPhotosAdapterArtistBinding binding;

        PhotoViewHolder(LayoutPhotosAdapterArtistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
