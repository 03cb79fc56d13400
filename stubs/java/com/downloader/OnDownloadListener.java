package com.downloader;

/** Stand-in for PRDownloader's OnDownloadListener: onDownloadComplete() on completion, onError() on error. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
