/*
 * Coil request listener that drives a PlayerWatermarkView's image visibility and ready flag from
 * the load outcome. On success it shows the image and marks the view ready; on error it hides the
 * image and clears the flag. Start and cancel leave the view untouched, so a cancelled request
 * keeps whatever state it had.
 */
package app.watermark;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

import com.pelrarix.bwandroidvideo.ui.common.watermark.PlayerWatermarkView;

public final class WatermarkImageListener implements ImageRequest.Listener {
    public final PlayerWatermarkView view;

    public WatermarkImageListener(PlayerWatermarkView playerWatermarkView) {
        this.view = playerWatermarkView;
    }

    @Override
    public final void onCancel(ImageRequest imageRequest) {
    }

    @Override
    public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        PlayerWatermarkView watermarkView = this.view;
        // 8 is View.GONE, so the failed image takes no layout space.
        watermarkView.imageView.setVisibility(8);
        watermarkView.setReady(false);
    }

    @Override
    public final void onStart(ImageRequest imageRequest) {
    }

    @Override
    public final void onSuccess(ImageRequest imageRequest, SuccessResult successResult) {
        PlayerWatermarkView watermarkView = this.view;
        // 0 is View.VISIBLE.
        watermarkView.imageView.setVisibility(0);
        watermarkView.setReady(true);
    }
}
