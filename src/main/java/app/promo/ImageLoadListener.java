/*
 * Coil image-request listener that updates a DetailPromoController when its banner image finishes
 * loading. Start and cancel are ignored. An error hides the banner and turns reveal off. Success
 * turns reveal on, sets the banner's visibility, rebounds the scroll offset to the banner height
 * and starts layout listening before trying an auto reveal.
 */
package app.promo;

import android.view.View;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

import app.scroll.PageScrollTracker;

public final class ImageLoadListener implements ImageRequest.Listener {
    public final DetailPromoController owner;

    public ImageLoadListener(DetailPromoController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(ImageRequest imageRequest) {
    }

    @Override
    public final void onStart(ImageRequest imageRequest) {
    }

    @Override
    public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        DetailPromoController controller = owner;
        // Once the controller is dismissed, both handlers return early and leave its views
        // untouched.
        if (controller.isDismissed()) {
            return;
        }
        controller.setRevealEnabled(false);
        // 8 is View.GONE.
        controller.getBannerView().setVisibility(8);
    }

    @Override
    public final void onSuccess(ImageRequest imageRequest, SuccessResult successResult) {
        DetailPromoController controller = owner;
        if (controller.isDismissed()) {
            return;
        }
        controller.setRevealEnabled(true);
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = controller.isEnabled() ? 0 : 8;
        View view = controller.getBannerView();
        view.setVisibility(visibility);
        PageScrollTracker state = controller.getOffsetState();
        int height = view.getHeight();
        // Height is clamped at 0 so the offset range never becomes negative.
        if (height < 0) {
            height = 0;
        }
        state.maxOffset = height;
        // The current offset is clamped into the new range; for example, 120 with a banner height
        // of 90 becomes 90.
        state.currentOffset = kotlin.ranges.RangesKt.coerceIn(state.currentOffset, 0, height);
        controller.setLayoutListening(true);
        controller.getRevealLayout().getViewTreeObserver().addOnGlobalLayoutListener(controller.getGlobalLayoutListener());
        // Runs last, after the offset range and the layout listener are in place.
        controller.tryAutoReveal();
    }
}
