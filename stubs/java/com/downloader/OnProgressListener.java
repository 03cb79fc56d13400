package com.downloader;

/** Stand-in for PRDownloader's OnProgressListener. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
