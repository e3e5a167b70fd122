/*
 * Streams the content behind a Uri as the request body, asking the app's ContentResolver for both
 * its size and its bytes. writeTo passes that size to the base class's progress writer, so a
 * provider that cannot tell the size gives it -1 as the total.
 */
package com.talnotec.app.main.homefeed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.talnotec.app.TalnoTecApp;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Upload body that sends content reached by Uri (no file path) and reports how much of it went
 * out.
 */
public class ProgressRequestBodyStream extends ProgressRequestBody {
    private final Uri uri;
    private final ContentResolver contentResolver;

    public ProgressRequestBodyStream(Uri uri, UploadCallbacks listener, String contentType) {
        super(contentType);
        this.uri = uri;
        mListener = listener;
        contentResolver = TalnoTecApp.getInstance().getContentResolver();
    }

    /**
     * The size the content provider gives, or -1 when it does not know it.
     */
    @Override
    public long contentLength() throws IOException {
        // try-with-resources closes the descriptor, which is opened only to read the length.
        try (AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r")) {
            return descriptor == null ? -1 : descriptor.getLength();
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream inputStream = contentResolver.openInputStream(uri);
        // contentLength runs again here, so the total comes from a second descriptor opened just
        // before the stream is read.
        writeStreamSource(Okio.source(inputStream), sink, contentLength());
    }
}
