/*
 * Pausing here only changes a running request's status field, while PRDownloader also stops the
 * download and calls onPause.
 */
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.downloader.request.DownloadRequest;

/** Stand-in for PRDownloader's facade: status and pause by request id. */
public class PRDownloader {
    public static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static Status getStatus(int id) {
        DownloadRequest request = requests.get(id);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null && request.status == Status.RUNNING) {
            request.status = Status.PAUSED;
        }
    }
}
