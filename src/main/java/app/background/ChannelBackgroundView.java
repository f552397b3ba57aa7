/*
 * Draws a channel background as a FrameLayout holding a color layer with an image layer above it,
 * both full size and hidden at start. The view pads its top by the status bar height, unless
 * statusBarHidden is set. That height is read first from the platform dimension and then from
 * system-bar insets. Each layout pass rebuilds the shared imageMatrix from the view's size and the
 * drawable's intrinsic size, so the drawable covers the image layer.
 */
package app.background;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;


import coil3.request.Disposable;

import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundConfig;

public final class ChannelBackgroundView extends FrameLayout {
    public final View colorLayer;
    public ChannelBackgroundConfig config;
    public final ImageView imageLayer;
    public Disposable imageRequest;
    /**
     * Reused on every update and reset before each new scale and translation, so no earlier
     * transform carries over.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Pixel height used as top padding: set from the platform status_bar_height dimension, then
     * replaced by any nonzero inset top that differs.
     */
    public int statusBarHeight = 0;
    /**
     * When true, updatePadding uses 0 instead of statusBarHeight; assigning the field does nothing
     * by itself, so updatePadding must be called afterwards.
     */
    public boolean statusBarHidden = false;
    public String backgroundUrl = null;

    public ChannelBackgroundView(Context context) {
        super(context, null);
        View view = new View(context);
        this.colorLayer = view;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setContentDescription(null);
        this.imageLayer = imageView;
        // getIdentifier returns 0 when the dimension is not found, which leaves the height at 0
        // until insets arrive.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
        setClickable(false);
        setFocusable(false);
        setClipToPadding(true);
        // Added in this order, so the image layer draws above the color layer; -1 is MATCH_PARENT
        // for both width and height.
        addView(view, new FrameLayout.LayoutParams(-1, -1));
        addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        // 8 is View.GONE, so neither layer shows until other code makes it visible.
        view.setVisibility(8);
        imageView.setVisibility(8);
        updatePadding();
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // A top of 0 is ignored, so a pass without bars never collapses the padding. An
            // unchanged value skips relayout.
            if (inset.top > 0 && inset.top != this.statusBarHeight) {
                this.statusBarHeight = inset.top;
                updatePadding();
            }
            return insets;
        });
    }

    public final void updatePadding() {
        int i;
        if (this.statusBarHidden) {
            i = 0;
        } else {
            i = this.statusBarHeight;
        }
        // An equal value skips setPadding, which would otherwise request a new layout.
        if (getPaddingTop() != i) {
            setPadding(0, i, 0, 0);
        }
    }

    // Scales the image to cover the layer and centers it horizontally.
    public final void updateImageMatrix() {
        ImageView imageView = this.imageLayer;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        ImageTransform imageTransform = null;
        // Example: a 1080x1920 layer and a 1000x1000 drawable give scale max(1.08, 1.92) = 1.92
        // and dx = (1080 - 1920) / 2 = -420. Any size of 0 or less leaves the matrix as it was,
        // for example before the first layout or for a drawable that reports -1 for no intrinsic
        // size.
        if (width > 0 && height > 0 && intrinsicWidth > 0 && intrinsicHeight > 0) {
            float f = width;
            float f2 = intrinsicWidth;
            float max = Math.max(f / f2, (float) height / intrinsicHeight);
            imageTransform = new ImageTransform(max, (f - f2 * max) / 2.0f);
        }
        if (imageTransform == null) {
            return;
        }
        Matrix matrix = this.imageMatrix;
        matrix.reset();
        matrix.setScale(imageTransform.scale, imageTransform.scale);
        // The vertical offset is 0, so the scaled image starts at the top and any extra height is
        // cut at the bottom.
        matrix.postTranslate(imageTransform.dx, 0.0f);
        imageView.setImageMatrix(matrix);
    }

    public final View getColorLayer$app_takuRelease() {
        return this.colorLayer;
    }

    public final ImageView getImageLayer$app_takuRelease() {
        return this.imageLayer;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for insets to be dispatched again, so the listener can correct statusBarHeight once
        // the view is attached.
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layer sizes are known after layout, so the cover matrix is recomputed here.
        updateImageMatrix();
    }
}
