package app.episode

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/** Turns a source and its play token into the URL and headers that playback uses. */
interface PlayResolver {
    suspend fun resolve(source: PlaySourceModel, playToken: String): Result<ParsedVideo>
}
