package com.downloader;

/** Stand-in for PRDownloader's Error; callers read nothing from it. */
public class Error {
}
