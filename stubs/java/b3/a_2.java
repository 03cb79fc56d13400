package b3;

/** Stand-in for the downloader's Error (PRDownloader-like); callers read nothing from it. */
public class a_2 {
}
