package b3;

/** Stand-in for the downloader's OnProgressListener (PRDownloader-like). */
public interface d_2 {
    void a(g_2 progress);
}
