package app.coroutine2

import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest

/**
 * Makes share links for videos and titles.
 */
interface ShareRepository {
    suspend fun createShareLink(request: ShareLinkRequest): Result<ShareLink>
}
