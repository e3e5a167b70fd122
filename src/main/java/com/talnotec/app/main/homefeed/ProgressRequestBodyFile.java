/*
 * Streams a local file as the request body, with its length read from the file, so progress is
 * counted against a known total.
 */
package com.talnotec.app.main.homefeed;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * Upload body that sends a file and reports how much of it went out.
 */
public class ProgressRequestBodyFile extends ProgressRequestBody {
    private final File file;

    public ProgressRequestBodyFile(File file, UploadCallbacks listener, String contentType) {
        super(contentType);
        this.file = file;
        mListener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read again here, so the total passed to the progress writer is the file's
        // size at write time.
        writeStreamSource(Okio.source(file), sink, file.length());
    }
}
