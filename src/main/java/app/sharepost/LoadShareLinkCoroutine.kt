/*
 * Asks the presenter's repository for a share link for one request and returns null instead of a
 * link when the result holds none.
 */
package app.sharepost

import app.coroutine2.ShareLinkRepository
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest

internal class LoadShareLinkCoroutine(
    private val presenter: SharePosterPresenter,
    private val request: ShareLinkRequest,
) {
    suspend fun invoke(): ShareLink? {
        return (presenter.repo as ShareLinkRepository)
            .createShareLink(request)
            .getOrNull()
    }
}
