// Stand-in for the Google Mobile Ads SDK's native ad options: no ad ever loads.
package app.audio;

public class ji {
    public final int version, imageOrientation, adChoicesPlacement, mediaAspectRatio;
    public final boolean returnUrlsForImageAssets, requestMultipleImages, customMuteThisAd;
    public final tf videoOptions;

    public ji(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, tf videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
    }
}
