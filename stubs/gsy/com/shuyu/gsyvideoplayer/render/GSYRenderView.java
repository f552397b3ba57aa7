/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.render;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

/** Wraps the view a player renders video into. */
public class GSYRenderView {
    private final View mShowView;

    public GSYRenderView(View showView) {
        mShowView = showView;
    }

    public View getShowView() {
        return mShowView;
    }

    /** A snapshot of the current frame to show as a cover, or null when the view can't give one. */
    public Bitmap initCover() {
        if (mShowView instanceof TextureView) {
            TextureView textureView = (TextureView) mShowView;
            if (textureView.isAvailable() && textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                return textureView.getBitmap(textureView.getWidth(), textureView.getHeight());
            }
        }
        return null;
    }
}
