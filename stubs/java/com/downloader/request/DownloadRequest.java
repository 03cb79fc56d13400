package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

/**
 * Stand-in for PRDownloader's DownloadRequest: start() downloads the url on a worker thread into
 * dir/file.temp, renamed to dir/file when done; listeners run on the main looper, in order.
 */
public class DownloadRequest {
    public OnProgressListener onProgressListener;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public volatile Status status = Status.UNKNOWN;
    public final DownloadRequestBuilder builder;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public int start(OnDownloadListener listener) {
        int id = (builder.url + File.separator + builder.dirPath + File.separator + builder.fileName).hashCode();
        status = Status.RUNNING;
        PRDownloader.requests.put(id, this);
        new Thread(() -> run(listener)).start();
        return id;
    }

    public void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) handler.post(onStartOrResumeListener::onStartOrResume);
        File file = new File(builder.dirPath, builder.fileName);
        File temp = new File(builder.dirPath, builder.fileName + ".temp");
        try {
            URLConnection connection = new URL(builder.url).openConnection();
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            // The temp file is opened without append and no byte range is requested, so a paused
            // download starts again from zero, unlike PRDownloader, which resumes from the bytes
            // already written.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int count; (count = in.read(buffer)) > 0; ) {
                    if (status == Status.PAUSED) {
                        if (onPauseListener != null) handler.post(onPauseListener::onPause);
                        return;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    Progress progress = new Progress(done, total);
                    if (onProgressListener != null) handler.post(() -> onProgressListener.onProgress(progress));
                }
            }
            if (!temp.renameTo(file)) throw new IOException("rename failed: " + temp);
            status = Status.COMPLETED;
            handler.post(listener::onDownloadComplete);
        } catch (IOException e) {
            status = Status.FAILED;
            // The Error passed here carries no server or connection flags, unlike PRDownloader's
            // Error.
            handler.post(() -> listener.onError(new Error()));
        }
    }
}
