package b3;

/** Stand-in for the downloader's OnPauseListener (PRDownloader-like). */
public interface c_2 {
    void onPause();
}
