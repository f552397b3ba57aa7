/*
 * Turns the end of a poster image request into a single call of the poster's onImageLoaded
 * callback. The poster's imageLoadHandled flag ensures the callback fires at most once, whichever
 * of success or error comes first. Start and cancel are ignored, so a cancelled request leaves the
 * flag unset.
 */
package app.sharepost;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterView;

import kotlin.jvm.functions.Function1;

/**
 * Reports the end of the poster image request to the SharePosterView's callback once,
 * whether the request succeeded or failed.
 */
public final class PosterImageListener implements ImageRequest.Listener {
    public final SharePosterView poster;

    public PosterImageListener(SharePosterView poster) {
        this.poster = poster;
    }

    @Override public final void onStart(ImageRequest request) {}

    @Override public final void onCancel(ImageRequest request) {}

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        SharePosterView poster = this.poster;
        if (!poster.imageLoadHandled) {
            poster.imageLoadHandled = true;
            Function1 callback = poster.onImageLoaded;
            if (callback != null) {
                // Passes whether the poster has content, not whether this request succeeded; an
                // error while content is set still reports true.
                callback.invoke(poster.content != null);
            }
        }
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        SharePosterView poster = this.poster;
        if (!poster.imageLoadHandled) {
            poster.imageLoadHandled = true;
            Function1 callback = poster.onImageLoaded;
            if (callback != null) {
                callback.invoke(poster.content != null);
            }
        }
    }
}
