/*
 * Wraps a Drawable as a resource with a size, an initialize step and a recycle step. The type flag
 * picks between a plain drawable and an AnimatedDrawable. For the animated case, the frame loader
 * and decoder hold pooled bitmaps and arrays. get hands callers a fresh copy where possible,
 * getSize estimates the bytes held, initialize warms bitmaps before drawing, and recycle returns
 * buffers to their pools.
 */
package drawable;

import animated.AnimatedDrawable;
import animated.FrameLoader;
import animated.FrameTarget;

import app.dispatch.DelegatingHandler;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import decoder.FrameDecoder;

import pool.ArrayPool;
import pool.BitmapPool;

import resource.Initializable;
import resource.Resource;

import util.Preconditions;

public final class DrawableResource implements Resource, Initializable {
    // 0 wraps any drawable, other values an AnimatedDrawable
    public final int type;
    public final Drawable drawable;
    /**
     * Throws through Preconditions when drawable is null. The type value is not validated.
     */
    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }


    private final void clearResources() {
    }

    @Override
    public final Class getResourceClass() {
        // Type 0 reports the wrapped object's runtime class. Every other type reports
        // AnimatedDrawable.
        switch (this.type) {
            case 0:
                return this.drawable.getClass();
            default:
                return AnimatedDrawable.class;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // When constant state exists, each call returns a new Drawable built from it, so callers
        // don't share per-instance state such as bounds. Otherwise the same instance is returned.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                Drawable drawable = this.drawable;
                // Assumes 4 bytes per pixel, so 100×50 gives 20000. A drawable with no intrinsic
                // width (-1) but a positive height yields a negative product, which is reported as
                // 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            default:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                FrameLoader frameLoader = animatedDrawable.state.frameLoader;
                FrameDecoder frameDecoder = frameLoader.decoder;
                // Scratch ints count 4 bytes each, and the other terms count one unit per element.
                // For example, 1000 scratch ints + 5000 raw bytes + 2000 pixels + firstFrameSize
                // 8000 = 19000.
                return (frameDecoder.scratch.length * 4) + frameDecoder.rawData.limit() + frameDecoder.pixels.length + frameLoader.firstFrameSize;
        }
    }

    @Override
    public void initialize() {
        switch (this.type) {
            // Type 1 prepares the first frame directly. Other types check the runtime class: a
            // BitmapDrawable prepares its bitmap, an AnimatedDrawable its first frame, and
            // anything else does nothing.
            case 1:
                ((AnimatedDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof AnimatedDrawable) {
                    ((AnimatedDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void recycle() {
        // Plain drawables need no release. For animated ones, playback stops and the drawable is
        // flagged recycled before any buffer is handed back.
        switch (this.type) {
            case 0:
                return;
            default:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                animatedDrawable.stop();
                animatedDrawable.recycled = true;
                FrameLoader frameLoader = animatedDrawable.state.frameLoader;
                // Drops every registered callback held by the loader.
                frameLoader.callbacks.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool and the field is nulled.
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                frameLoader.running = false;
                FrameTarget currentTarget = frameLoader.current;
                RequestManager requestManager = frameLoader.requestManager;
                // The current, next and pending frame targets are each cleared through the request
                // manager and then nulled.
                if (currentTarget != null) {
                    requestManager.clear(currentTarget);
                    frameLoader.current = null;
                }
                FrameTarget nextTarget = frameLoader.next;
                if (nextTarget != null) {
                    requestManager.clear(nextTarget);
                    frameLoader.next = null;
                }
                FrameTarget pendingTarget = frameLoader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    frameLoader.pendingTarget = null;
                }
                FrameDecoder frameDecoder = frameLoader.decoder;
                frameDecoder.header = null;
                byte[] pixels = frameDecoder.pixels;
                DelegatingHandler pools = frameDecoder.bitmapProvider;
                // The pixel, scratch and block arrays go to the secondary ArrayPool, and the
                // previous frame bitmap goes to the primary BitmapPool. Null checks skip buffers
                // that were never allocated.
                if (pixels != null) {
                    ((ArrayPool) pools.secondary).put(pixels);
                }
                int[] scratch = frameDecoder.scratch;
                if (scratch != null) {
                    ((ArrayPool) pools.secondary).put(scratch);
                }
                Bitmap previousFrame = frameDecoder.previousFrame;
                if (previousFrame != null) {
                    ((BitmapPool) pools.primary).put(previousFrame);
                }
                frameDecoder.previousFrame = null;
                frameDecoder.rawData = null;
                frameDecoder.firstFrameTransparent = null;
                byte[] block = frameDecoder.block;
                if (block != null) {
                    ((ArrayPool) pools.secondary).put(block);
                }
                // The loader is marked cleared only after every buffer and target has been
                // released.
                frameLoader.cleared = true;
                return;
        }
    }
}
