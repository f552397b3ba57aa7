package app.cast

import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import app.episode.AdLoadException
import app.episode.PlayResolver
import app.episode.TicketResolver

/**
 * Resolves a play source for casting and returns the outcome as data.
 */
class PlaySourceResolver(
    private val parseService: PlayResolver,
    private val fallbackService: TicketResolver?,
) {
    suspend fun resolve(playSource: PlaySourceModel, url: String): CastResolveResult {
        var rawUrl: String = url
        var source: PlaySourceModel = playSource

        // Let the fallback service replace url and source first
        val fallbackService = fallbackService
        val fallbackResult = fallbackService?.resolvePlayUrl(source, rawUrl)
        // A fallback failure ends resolution. Its message is kept only for AdLoadException,
        // otherwise it is null.
        fallbackResult?.exceptionOrNull()?.let { throwable ->
            return ParseFailed((throwable as? AdLoadException)?.errorMessage)
        }
        val mirrorData = fallbackResult?.getOrNull()

        // Mirror values override url and source separately, and a null field keeps the incoming
        // value.
        mirrorData?.playUrl?.let { rawUrl = it }
        mirrorData?.source?.let { mappedSource ->
            source = mappedSource
        }

        // needParse check
        if (!e_2.t(source, rawUrl)) {
            // When no parse is needed, the URL is cast as is, including any URL replaced by the
            // fallback.
            return Playable(rawUrl)
        }

        // Parse via video parse service
        val parseResult = parseService.resolve(source, rawUrl)
        if (parseResult.isFailure) {
            // The parse failure cause is dropped, so the caller gets no message.
            return ParseFailed(null)
        }

        val resolved = parseResult.getOrThrow()
        // Only a header-free result becomes Playable. Any headers give ParseCancelled, which
        // carries no URL.
        return if (resolved.headers.isEmpty()) {
            Playable(resolved.url)
        } else {
            ParseCancelled
        }
    }
}
