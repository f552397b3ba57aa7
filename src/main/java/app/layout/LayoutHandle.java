/*
 * Immutable bundle of a FrameLayout container with its BannerController and AdHostController,
 * fixed at construction so the three are passed around together.
 */
package app.layout;

import ads.BannerController;
import ads.AdHostController;

import android.widget.FrameLayout;

public final class LayoutHandle {
    public final AdHostController controller;
    public final FrameLayout container;
    public final BannerController layer;

    public LayoutHandle(FrameLayout _frameLayout, BannerController bannerController, AdHostController adHostController) {
        this.container = _frameLayout;
        this.layer = bannerController;
        this.controller = adHostController;
    }
}
