/*
 * Coil request listener that reports the result of one icon load back to its ActionIconLoader. It
 * acts only while the loader's requestCounter still equals the token captured for this request. A
 * failure goes through applyState with FAILED. A success only sets loadState to LOADED. Start and
 * cancel events are ignored.
 */
package app.detail.binding;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

public final class ImageLoadListener implements ImageRequest.Listener {
    public final int errorToken;
    public final ActionIconLoader holder;
    public final int successToken;

    public ImageLoadListener(int errorToken, ActionIconLoader holder, int successToken) {
        this.errorToken = errorToken;
        this.holder = holder;
        this.successToken = successToken;
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onCancel(ImageRequest request) {
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onError(ImageRequest request, ErrorResult result) {
        ActionIconLoader actionIconLoader = this.holder;
        // If the counter has moved on, the result is dropped. For example, token 3 against counter
        // 4 changes nothing.
        if (this.errorToken == actionIconLoader.requestCounter) {
            actionIconLoader.applyState(IconLoadState.FAILED);
        }
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onStart(ImageRequest request) {
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        ActionIconLoader actionIconLoader = this.holder;
        if (this.successToken == actionIconLoader.requestCounter) {
            actionIconLoader.loadState = IconLoadState.LOADED;
        }
    }
}
