/*
 * Holds only URL, folder, file name.
 */
package com.downloader.request;

/** Stand-in for PRDownloader's DownloadRequestBuilder. */
public class DownloadRequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
