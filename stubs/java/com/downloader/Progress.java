package com.downloader;

/** Stand-in for PRDownloader's Progress: bytes so far and total from Content-Length. */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
