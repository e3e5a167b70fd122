/*
 * Holds the grid's photos in a list that grows only by appended pages, skipping ids it already
 * holds, and binds each photo to a tile. A photo is locked for a free user unless the photo itself
 * is free. A locked tile shows the premium overlay and sends image taps to onPremiumImageClick;
 * other taps go to onImageClick with the tile's current position.
 */
package com.talnotec.app.main.photos.fan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.databinding.LayoutPhotosAdapterFanBinding;
import com.talnotec.app.main.homefeed.data.GalleryImage;
import com.talnotec.app.utility.UserDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The fan photo grid: a tap opens the viewer, a premium photo shows the go-premium overlay to a
 * free user.
 */
public class FanPhotosAdapter extends RecyclerView.Adapter<FanPhotosAdapter.PhotoViewHolder> {

    public interface PhotoActionCallback {
        void onPremiumImageClick(String photoId);

        void onImageClick(String imageId, int position);
    }

    /**
     * Kept in insertion order with unique ids, since addAll is the only method that adds to it.
     */
    private final List<GalleryImage> photos = new ArrayList<>();
    private final PhotoActionCallback callback;

    public FanPhotosAdapter(PhotoActionCallback callback) {
        this.callback = callback;
    }

    public void clear() {
        photos.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the images the grid does not hold yet (a reload that overlaps a running one brings the
     * same page twice).
     */
    public void addAll(List<GalleryImage> items) {
        int start = photos.size();
        for (GalleryImage item : items) {
            // Items added earlier in this loop are checked too, so duplicates within one page are
            // also dropped: grid ids 5, 4 plus items 4, 3, 3 add a single 3.
            if (!contains(photos, item.getImageId())) photos.add(item);
        }
        // Reports only the appended tail, which is start 2 and count 1 in that example; a page of
        // only known ids reports a count of zero.
        notifyItemRangeInserted(start, photos.size() - start);
    }

    public static boolean contains(List<GalleryImage> images, String imageId) {
        for (GalleryImage image : images) {
            if (image.getImageId().equals(imageId)) return true;
        }
        return false;
    }

    /**
     * The viewer pages backwards from the id it is given, so the id just above the first photo of
     * the grid makes it start at the grid's first photo.
     */
    public String getFirstImageIdToBeLoaded(int position) {
        // Needs a non-empty grid whose first id parses as an int, or it throws; a first id of 41
        // gives "42".
        return String.valueOf(Integer.parseInt(photos.get(0).getImageId()) + 1);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutPhotosAdapterFanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        GalleryImage photo = photos.get(position);
        holder.binding.imageView.setImageURI(photo.getUrl());
        // Decided at bind time, so a change of the user's plan shows only after the rows are bound
        // again.
        boolean locked = UserDetails.getInstance().isFree() && !photo.isPhotoFree();
        holder.binding.premiumContent.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.binding.goPremiumButton.setOnClickListener(v -> callback.onPremiumImageClick(photo.getImageId()));
        holder.binding.imageView.setOnClickListener(v -> {
            if (locked) {
                callback.onPremiumImageClick(photo.getImageId());
            } else {
                // The position is read at click time, so it stays right after inserts above; it is
                // NO_POSITION (-1) while a layout is pending.
                callback.onImageClick(photo.getImageId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final LayoutPhotosAdapterFanBinding binding;

        PhotoViewHolder(LayoutPhotosAdapterFanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
