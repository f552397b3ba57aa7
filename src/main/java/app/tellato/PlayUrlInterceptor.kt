package app.tellato

import app.episode.ParsedVideo
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/** Gives a ready play address for an item ahead of source resolution, or null to resolve as usual. */
fun interface PlayUrlInterceptor {
    operator fun invoke(item: TellaToItem): ParsedVideo?
}
