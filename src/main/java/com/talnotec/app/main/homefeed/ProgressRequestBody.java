/*
 * An OkHttp request body that copies a source into the sink in fixed-size chunks and reports
 * progress, completion or failure to an UploadCallbacks listener. Subclasses supply the content
 * type and use writeStreamSource to do the copying. Each report is wrapped in a Runnable and
 * posted to a main-looper Handler, so the listener runs on the UI thread, not the writing thread.
 * mListener has to be set before writing, because the runnables call it directly.
 */
package com.talnotec.app.main.homefeed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Source;

public abstract class ProgressRequestBody extends RequestBody {
    /**
     * Bytes requested per read; a smaller value gives more progress callbacks for the same file.
     */
    public static final int DEFAULT_BUFFER_SIZE = 256;
    protected String contentType;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected UploadCallbacks mListener;


    public ProgressRequestBody(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public MediaType contentType() {
        // OkHttp's MediaType.parse returns null when the stored string is not a well-formed media
        // type.
        return MediaType.parse(contentType);
    }

    protected void writeStreamSource(Source source, BufferedSink sink, long fileLength) {
        long uploaded = 0;
        try {
            long read;
            // A read result of -1 means the source is exhausted. For example, a 1000-byte source
            // with 256-byte reads posts progress 256, 512, 768 and 1000, then a finish with 1000.
            while ((read = source.read(sink.buffer(), DEFAULT_BUFFER_SIZE)) != -1) {
                uploaded += read;
                handler.post(new ProgressUpdater(uploaded, fileLength));
                // Flushing on every chunk sends the data on, so each progress report follows what
                // has already left the buffer.
                sink.flush();
            }
            handler.post(new ProgressFinish(fileLength));
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is posted to the listener, not rethrown, so the method returns
            // normally to its caller.
            handler.post(new ProgressError(e));
        } finally {
            // Closing in finally releases the source after success or failure; a failure to close
            // is reported through onError as well.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new ProgressError(e));
                }
            }
        }
    }



    public interface UploadCallbacks {
        void onProgressUpdate(int uploaded, int mFileLength);

        void onError(Exception e);

        void onFinish(int mFileLength);
    }

    public class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            mListener.onProgressUpdate((int) mUploaded, (int) mTotal);
        }
    }

    public class ProgressFinish implements Runnable {
        private long mTotal;

        ProgressFinish(long total) {
            mTotal = total;
        }

        @Override
        public void run() {
            mListener.onFinish((int) mTotal);
        }
    }

    public class ProgressError implements Runnable {
        private Exception e;

        ProgressError(Exception e) {
            this.e = e;
        }

        @Override
        public void run() {
            mListener.onError(e);
        }
    }
}
