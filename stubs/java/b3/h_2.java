package b3;

/** Stand-in for the downloader's Status (PRDownloader-like); ids never started are UNKNOWN. */
public enum h_2 {
    RUNNING, PAUSED, COMPLETED, FAILED, UNKNOWN
}
