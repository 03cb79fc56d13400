package b3;

/** Stand-in for the downloader's OnStartOrResumeListener (PRDownloader-like). */
public interface e_2 {
    void a();
}
