/*
 * Shows albums in a two-column grid fed by a media browser subscription. The connection comes from
 * the host activity at attach time. onStart subscribes to the connection's root if it is already
 * connected, and onConnected does the same later otherwise. onStop unsubscribes. Loaded children
 * replace the grid contents, and swipe-to-refresh sends a refresh command whose results arrive
 * through the same subscription. Tapping an item opens the album screen. handleAssetId first
 * fetches the album, then opens it, or shows an error if the fetch fails.
 */
package com.talnotec.app.main.music.albums;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;
import com.talnotec.app.common.BaseFragment;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.main.IOnFocusListenable;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.widget.GridItemDecoration;
import com.talnotec.app.music.GigMusicProvider;
import com.talnotec.app.music.MediaBrowserConnection;
import com.talnotec.app.music.MediaConnectionProvider;
import com.talnotec.app.music.OnServiceConnection;
import com.talnotec.app.utility.Utils;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

public class AlbumsGridFragment extends BaseFragment implements
        IOnFocusListenable,
        MusicGridViewAdapter.ActionCallback,
        OnServiceConnection {
    /**
     * Used for both the GridLayoutManager span count and the spacing decoration, so the two stay
     * in step.
     */
    private static final int NUMBER_OF_COLUMNS = 2;
    private static final String TAG = "AlbumsGridFragment";

    @BindView(R.id.music_grid_view)
    RecyclerView gridRecycler;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.no_albums_message)
    TextView noAlbumsMessage;

    private MediaBrowserConnection mediaConnection;

    private MediaControllerCallback mediaControllerCallback;
    /**
     * Root id from the last onConnected; onDisconnected unsubscribes with it. It stays null until
     * the first connection.
     */
    private String currentMediaId = null;

    private MusicGridViewAdapter musicGridAdapter;

    /**
     * Both attach overloads run the same setup, so it happens whichever one the framework calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttach();
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        onAttach();
    }

    private void onAttach() {
        // The cast requires the host activity to implement MediaConnectionProvider; any other host
        // throws ClassCastException.
        mediaConnection = ((MediaConnectionProvider) getActivity()).getMediaConnection();
        mediaControllerCallback = new MediaControllerCallback();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the subscription made in onStart, so the grid gets no updates while the
        // fragment is stopped.
        onDisconnected();
    }


    @Override
    public void onStart() {
        super.onStart();
        // If the connection is not ready yet, nothing subscribes here and the work waits for a
        // later onConnected call.
        if (mediaConnection != null && mediaConnection.isConnected()) {
            onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        if (mediaConnection != null) {
            mediaConnection.unSubscribe(currentMediaId, mediaControllerCallback);
        }
    }

    @Override
    public void onConnected() {
        if (isDetached())
            return;
        if (mediaConnection != null) {
            currentMediaId = mediaConnection.getRoot();
            // The same mediaControllerCallback instance is passed here and to unSubscribe so both
            // calls refer to the same registration; the load results go to onLoadFromChildren.
            mediaConnection.subscribe(currentMediaId, new SubscriptionCallback(), mediaControllerCallback);
        }
    }

    /**
     * Both overrides only delegate to the base class.
     */
    private class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
        }

    }

    private class SubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {

        @Override
        public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
            AlbumsGridFragment.this.onLoadFromChildren(children);
        }

        @Override
        public void onError(@NonNull String id) {
            AlbumsGridFragment.this.onLoadFromChildrenError();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums_grid, container, false);
        ButterKnife.bind(this, rootView);
        initGridRecycler();
        // The refresh gesture is wired only if the network is up when the view is created. The
        // spinner is turned on for the initial load and cleared by onLoadFromChildren or
        // onLoadFromChildrenError.
        if (networkStateObserver.isConnected(getActivity()))
            setSwipeRefreshLayoutAction();
        return rootView;
    }

    private void initGridRecycler() {
        // The screen width goes to the adapter so it can size the cells.
        int gridWidth = Utils.getScreenWidth(getActivity());
        musicGridAdapter = new MusicGridViewAdapter(gridWidth, this);
        gridRecycler.addItemDecoration(new GridItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.grid_spacing_size), NUMBER_OF_COLUMNS));
        gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), NUMBER_OF_COLUMNS));
        gridRecycler.setAdapter(musicGridAdapter);

    }

    private void setSwipeRefreshLayoutAction() {
        setLoadingEnabled(true);
        // On swipe, the spinner is cleared at once and the refresh command is sent; new data comes
        // back through SubscriptionCallback.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            setLoadingEnabled(false);
            refresh();
        });
    }

    private void setLoadingEnabled(boolean enabled) {
        mSwipeRefreshLayout.setRefreshing(enabled);
    }

    private void refresh() {
        if (mediaConnection != null) {
            // The command is sent without waiting for a reply.
            mediaConnection.sendCommand("command-refresh_album_list");
        }
    }

    private void onLoadFromChildren(List<MediaBrowserCompat.MediaItem> children) {
        setLoadingEnabled(false);
        // The whole grid is replaced with this load's list, not merged with earlier items.
        musicGridAdapter.replaceAll(children , noAlbumsMessage);
    }

    private void onLoadFromChildrenError() {
        setLoadingEnabled(false);
    }

    /**
     * The id must be a decimal integer string; anything else throws NumberFormatException.
     */
    @Override
    public void onItemClick(String id) {
        NavigationRouter.Companion.goToMusicAlbumActivity(Integer.parseInt(id), getActivity());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onNetworkAlive() {
        refresh();
    }

    @Override
    public void handleAssetId(String id) {
        // The loaded album object is ignored; success just opens the album by id. On failure, a
        // random UUID tags both the exception report and the message shown, so the two can be
        // matched. Any exception while showing the dialog is caught and logged.
        new GigMusicProvider().getAlbum(id, album -> {
            onItemClick(id);
            return Unit.INSTANCE;
        }, exception -> {
            String uuid = UUID.randomUUID().toString();
            Utils.sendExceptionDetailsToFirebase(exception, uuid, "AlbumGridFragment/getAlbum");
            try {
                ErrorDialog
                        .newInstance(getContext())
                        .displayError(
                                getString(R.string.something_went_wrong),
                                Utils.errorMessageWithUuid(exception, uuid, "default_message_error_uuid")
                        );
            } catch (Exception e) {
                Log.e("Error dialog", String.valueOf(e.getMessage()));
            }
            return Unit.INSTANCE;
        });
        // Runs right away, without waiting for the asynchronous album fetch.
        super.handleAssetId(id);
    }
}
