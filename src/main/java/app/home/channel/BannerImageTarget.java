/*
 * Receives one Coil image load for a banner and applies it to its BannerAmbientLoader only while
 * no newer request has been counted. Each callback compares an id given at construction with the
 * loader's requestCounter, so results of stale loads are dropped.
 */
package app.home.channel;

import coil3.BitmapImage;
import coil3.Image;
import coil3.target.Target;

import com.pelrarix.bwandroidvideo.core.model.BannerItem;

public final class BannerImageTarget implements Target {
    public final BannerItem banner;
    public final Integer color;
    public final int expectedId;
    public final BannerAmbientLoader owner;
    public final int requestId;

    public BannerImageTarget(int i, BannerAmbientLoader bannerAmbientLoader, int i2, Integer num, BannerItem bannerItem) {
        this.requestId = i;
        this.owner = bannerAmbientLoader;
        this.expectedId = i2;
        this.color = num;
        this.banner = bannerItem;
    }

    @Override
    public final void onError(Image image) {
        BannerAmbientLoader bannerAmbientLoader = this.owner;
        int i = bannerAmbientLoader.requestCounter;
        int i2 = this.requestId;
        // Only the latest request may restore the shown banner
        if (i2 == i) {
            // On failure the previously shown banner is restored. For example, with requestCounter
            // at 4, a target built with requestId 3 changes nothing.
            bannerAmbientLoader.banner = bannerAmbientLoader.shownBanner;
        }
    }

    @Override
    public final void onStart(Image image) {
    }

    @Override
    public final void onSuccess(Image image) {
        BannerAmbientLoader bannerAmbientLoader = this.owner;
        int i = bannerAmbientLoader.requestCounter;
        int i2 = this.expectedId;
        // A success whose image is not a BitmapImage still updates the loader, passing a null
        // bitmap together with the color and the banner item.
        if (i2 == i) {
            BitmapImage bitmapImage = image instanceof BitmapImage ? (BitmapImage) image : null;
            bannerAmbientLoader.showBanner(bitmapImage != null ? bitmapImage.getBitmap() : null, this.color, this.banner);
        }
    }
}
