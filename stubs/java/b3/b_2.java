package b3;

/** Stand-in for the downloader's OnDownloadListener (PRDownloader-like): b() on completion, a() on error. */
public interface b_2 {
    void b();

    void a(a_2 error);
}
