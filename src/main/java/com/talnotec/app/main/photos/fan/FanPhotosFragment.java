/*
 * Shows fan photos in a two-column staggered grid with pull-to-refresh and infinite scrolling,
 * delegating data fetching to a FanPhotosPresenterImpl created on attach and unsubscribed on
 * detach. Once the view is inflated and bound, the recycler and refresh layout are wired up and a
 * clean load starts: the adapter is cleared, the scroll listener reset, the empty message hidden
 * and photos requested relative to the first item. The presenter reports back through the view
 * callbacks, while the overridden base hooks add photos, report whether any are loaded and drive
 * the refresh spinner. Reaching the end of the list requests the next page.
 */
package com.talnotec.app.main.photos.fan;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;
import com.talnotec.app.main.homefeed.data.GalleryImage;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.photos.BasePhotosFragment;
import com.talnotec.app.main.photos.InfiniteScrollListener;
import com.talnotec.app.main.photos.PhotoViewerActivity;
import com.talnotec.app.utility.Utils;

import java.util.List;

public class FanPhotosFragment extends BasePhotosFragment implements FanPhotosView {

    private static final int NR_OF_GRID_COLUMNS = 2;

    @BindView(R.id.photos_recycler)
    RecyclerView photosRecycler;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.no_photos_message)
    TextView noPhotosMessage;

    private InfiniteScrollListener scrollListener;

    private FanPhotosAdapter photosAdapter;

    /**
     * The asset id travels in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static FanPhotosFragment newInstance(String assetId) {
        Bundle bundle = new Bundle();
        bundle.putString("assetId", assetId);
        FanPhotosFragment fragment = new FanPhotosFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        init();
    }

    /**
     * Each call builds a new presenter with this fragment as its view and replaces any presenter
     * set before.
     */
    private void init() {
        photosPresenter = new FanPhotosPresenterImpl(this);
    }

    @Override
    public void onDetach() {
        // The presenter is unsubscribed before the fragment leaves its host, so pending work stops
        // reporting to a detached view.
        photosPresenter.unSubscribe();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos_fan, container, false);
        // Binding must happen here, because setupRecycler and cleanPhotoLoad in onViewCreated use
        // the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        setupSwipeToRefreshLayout();

        // This must run after setupRecycler, since cleanPhotoLoad uses photosAdapter and
        // scrollListener, which are null until then.
        cleanPhotoLoad();
    }

    private void setupRecycler() {
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(NR_OF_GRID_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
        // The scroll listener shares the grid's layout manager so it can read scroll positions
        // from the same layout.
        scrollListener = new InfiniteScrollHandler(layoutManager);
        photosAdapter = new FanPhotosAdapter(new PhotoActionListener());
        photosRecycler.setAdapter(photosAdapter);
        photosRecycler.setLayoutManager(layoutManager);
        photosRecycler.addOnScrollListener(scrollListener);
    }

    private void setupSwipeToRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture's spinner is cleared first so setLoadingState, which turns the
                // spinner off when it is already refreshing, can show it again for the new load.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                cleanPhotoLoad();
            }
        });
    }

    @Override
    protected void cleanPhotoLoad() {
        photosAdapter.clear();
        scrollListener.reset();
        noPhotosMessage.setVisibility(View.GONE);
        loadPhotos(true);
    }

    @Override
    public void onNoPhotosAvailable() {
        // When earlier pages are already in the grid, an empty result only means there is nothing
        // more, so the empty message stays hidden.
        if (photosAdapter.getItemCount() > 0) {
            return;
        }
        noPhotosMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setLoadingState(boolean isLoading) {
        // The spinner is shown only when loading starts while it is not already spinning: (true,
        // not spinning) shows it, (true, spinning) hides it, and false always hides it.
        swipeRefreshLayout.setRefreshing(isLoading && !swipeRefreshLayout.isRefreshing());
    }

    @Override
    protected boolean hasPhotosLoaded() {
        return photosAdapter.getItemCount() > 0;
    }

    @Override
    protected void addPhotos(List<GalleryImage> photos) {
        photosAdapter.addAll(photos);
    }

    @Override
    protected void loadPhotos(boolean relativeToFirstItem) {
        // Each request asks the presenter for the "prev" direction; clean loads pass true to
        // anchor on the first item.
        photosPresenter.getPhotos("prev", relativeToFirstItem);
    }

    @Override
    public void unSubscribe() {
        photosPresenter.unSubscribe();
    }

    private void openImageViewerGallery(String assetId, int position) {
        String firstImageIdToBeLoaded = photosAdapter.getFirstImageIdToBeLoaded(position);
        PhotoViewerActivity.openActivityForResult(getActivity(), assetId, position, firstImageIdToBeLoaded);
    }

    @Override
    public void onAuthenticationError(String error) {
        // Any authentication error logs the user out; the error text is not used.
        logout();
    }

    private class PhotoActionListener implements FanPhotosAdapter.PhotoActionCallback {

        @Override
        public void onPremiumImageClick(String photoId) {
            // With the user flag set, a premium tap opens the web verification page built from the
            // user slug and user hash; otherwise it opens the subscription screen.
            if (Utils.getSlugWebHas3(requireContext())) {
                Uri url = Uri.parse(Utils.getUserSlug(requireContext())
                        + "/web/nft-verify?userHash=" + Utils.getUserHash(requireActivity()));
                Utils.openURL(requireContext(), url);
            } else {
                NavigationRouter.Companion.goToSubscriptionActivity(getActivity());
            }
        }

        @Override
        public void onImageClick(String imageId, int position) {
            openImageViewerGallery(imageId, position);
        }
    }

    private class InfiniteScrollHandler extends InfiniteScrollListener {

        InfiniteScrollHandler(StaggeredGridLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadNext(RecyclerView view, int totalItemsCount, int page) {
            // This calls the inherited no-argument loadPhotos, not the boolean override in this
            // class.
            loadPhotos();
        }
    }
}
