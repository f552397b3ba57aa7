/*
 * Listens to an image request and, on a successful load, copies the image's pixel size into the
 * feed holder's player layout and refreshes it. Error, start and cancel events do nothing.
 */
package app.tellato;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

public final class CoilLoadCallback implements ImageRequest.Listener {
    public final TellaToFeedViewHolder this$0;

    public CoilLoadCallback(TellaToFeedViewHolder tellaToFeedViewHolder) {
        this.this$0 = tellaToFeedViewHolder;
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        TellaToPlayerLayout tellaToPlayerLayout = this.this$0.getLayoutHelper();
        int width = result.getImage().getWidth();
        int height = result.getImage().getHeight();
        // The size is written once only. It is skipped when the layout keeps its content centered,
        // already holds a positive videoWidth, or the image reports a width or height of zero or
        // less. For example, a 720x1280 image fills an empty layout, and a second load changes
        // nothing.
        if (tellaToPlayerLayout.keepCentered || tellaToPlayerLayout.videoWidth > 0 || width <= 0 || height <= 0) {
            return;
        }
        tellaToPlayerLayout.videoWidth = width;
        tellaToPlayerLayout.videoHeight = height;
        tellaToPlayerLayout.refresh();
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
    }

    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onCancel(ImageRequest request) {
    }
}
