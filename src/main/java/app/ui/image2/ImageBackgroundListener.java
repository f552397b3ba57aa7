package app.ui.image2;

import android.widget.ImageView;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

// Clears the target view's background once the image has loaded.
public final class ImageBackgroundListener implements ImageRequest.Listener {

    // the target view; its background is cleared on a successful load
    public final ImageView imageView;

    public ImageBackgroundListener(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    /**
     * Cancel, error and start leave the background alone, so it stays visible after a failed or
     * cancelled load.
     */
    @Override
    public final void onCancel(ImageRequest request) {
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
    }

    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {

        // Only a successful load clears the background.
        this.imageView.setBackground(null);
    }
}
