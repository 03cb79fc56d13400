package com.downloader;

/** Stand-in for PRDownloader's Status; ids never started are UNKNOWN. */
public enum Status {
    /**
     * Lacks the QUEUED and CANCELLED values that PRDownloader's Status has.
     */
    RUNNING, PAUSED, COMPLETED, FAILED, UNKNOWN
}
