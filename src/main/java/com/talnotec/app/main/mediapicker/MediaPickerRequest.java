/*
 * Works in two steps that share static state. start launches the picker for the chosen type. After
 * the result comes back, the static getResult turns it into a Uri of a local copy. For the camera
 * types, start first creates a MediaStore image entry and points the camera at it. Only one
 * request can be in progress at a time, since a later start replaces the remembered Uri.
 */
package com.talnotec.app.main.mediapicker;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.google.api.client.util.IOUtils;
import com.talnotec.app.TalnoTecApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the camera or the gallery for a fragment and reads back what was picked.
 * Types: 0 and 2 pick a photo from the gallery, 1 and 3 take a photo with the camera, 5 picks a
 * video from the gallery.
 */
public class MediaPickerRequest {
    /**
     * Where the camera writes the photo of the request in progress; the camera's answer carries no
     * Uri of its own.
     */
    private static Uri cameraOutputUri;

    private final int type;

    public MediaPickerRequest(int type) {
        this.type = type;
    }

    public void start(Fragment fragment, int requestCode) {
        Intent intent;
        switch (type) {
            case 1:
            case 3:
                ContentValues values = new ContentValues();
                // The name is built from the current milliseconds, so two shots get different
                // names unless they fall in the same millisecond.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                cameraOutputUri = fragment.requireContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                break;
            case 5:
                // Gallery choices clear the remembered camera Uri, so a result without data yields
                // null instead of an older photo.
                cameraOutputUri = null;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                break;
            // Any other type, such as 4, picks a photo from the gallery.
            default:
                cameraOutputUri = null;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                break;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked item, or for the camera the photo it wrote, copied into the app's cache: callers
     * build a File from the result's path. The picked Uri itself when it can't be read, and null
     * when there is nothing to read.
     */
    public static Uri getResult(Intent data) {
        // A Uri in the result wins. Otherwise the camera Uri from the last start is used, and with
        // neither the method returns null.
        Uri picked = data != null && data.getData() != null ? data.getData() : cameraOutputUri;
        if (picked == null) {
            return null;
        }
        Context context = TalnoTecApp.getInstance();
        File file = new File(new File(context.getCacheDir(), "picked"),
                new File(picked.getLastPathSegment()).getName());
        // If the folder can't be made, opening the FileOutputStream throws, which lands in the
        // catch and returns the picked Uri.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            return picked;
        }
        return Uri.fromFile(file);
    }
}
