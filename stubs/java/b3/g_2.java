package b3;

/** Stand-in for the downloader's Progress (PRDownloader-like): bytes so far and total from Content-Length. */
public class g_2 {
    public final long f;
    public final long g;

    public g_2(long f, long g) {
        this.f = f;
        this.g = g;
    }
}
