/*
 * Resolves the activity's h5Path through userSession, then loads the URL into the WebViewHost, or
 * reports a page error when no URL results.
 */
package app.h5.deferred

import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity

class H5CanvasUrlLoader(private val activity: H5CanvasActivity, private val scope: WebViewHost) {

    suspend fun load() {
        val urlResolver = activity.userSession
        val url = urlResolver.resolveUrl(activity.h5Path)

        if (url == null) {
            activity.onPageError()
        } else {
            scope.load(url)
        }
    }
}
