/*
 * Requests a share link from the API on the IO dispatcher, using the title-based endpoint when the
 * request carries byTitle and the id-based one otherwise. Any exception, including a
 * server-reported failure, is returned inside the Result instead of being thrown.
 */
package app.coroutine2

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareLinkRepository @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
) : ShareRepository {

    override suspend fun createShareLink(request: ShareLinkRequest): Result<ShareLink> =
        withContext(Dispatchers.IO) {
            // runCatching also catches CancellationException, so cancellation shows up as a failed
            // Result.
            runCatching {
                val byTitle = request.byTitle
                val response = if (byTitle != null) {
                    api.shareTitleLink(
                        byTitle.title,
                        byTitle.year,
                        byTitle.pic,
                        byTitle.area,
                        byTitle.remarks,
                        byTitle.blurb,
                        byTitle.src,
                        request.episodeIndex,
                        request.episodeName,
                        request.scene.wire,
                    )
                } else {
                    api.shareLink(
                        request.vodId,
                        request.episodeIndex,
                        request.episodeName,
                        request.playFrom,
                        request.scene.wire,
                    )
                }
                // A non-success response fails the Result with the server message, or a fixed text
                // when msg is null.
                if (!response.isSuccess) {
                    throw ServerErrorException(response.msg ?: "share link failed")
                }
                // A successful response with null data still yields ShareLink.NONE instead of
                // failing.
                ShareLinkMapper.toShareLink(response.data)
            }
        }
}
