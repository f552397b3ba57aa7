package app.util.keyed

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto

// VideoCacheUtils' play-source mapping, kept apart from it so that the detail mapper does not wait
// on the screens VideoCacheUtils opens.

// Parses "name$url#name$url..." into episodes, skipping malformed or blank entries.
fun parseEpisodes(urls: String): ArrayList<EpisodeItem> {
    // An empty input or an entry like "a$b$c" yields nothing. Indices are assigned after
    // filtering, so "A$u1#bad#B$u2" gives 0 → A and 1 → B.
    val pairs = urls.split("#").mapNotNull { part ->
        val fields = part.split("$")
        if (fields.size == 2) {
            val name = fields[0].trim()
            val url = fields[1].trim()
            if (name.isNotEmpty() && url.isNotEmpty()) name to url else null
        } else {
            null
        }
    }
    return pairs.mapIndexedTo(ArrayList(pairs.size)) { index, (name, url) ->
        EpisodeItem(index, name, url, false)
    }
}

fun toPlaySourceModel(dto: PlaySourceDto): PlaySourceModel =
    PlaySourceModel(
        dto.name,
        dto.code,
        dto.parseApi,
        dto.parseSecret,
        dto.subtitleField,
        dto.parseAfterConfigEnable == "1",
        dto.parseKey,
        dto.extraParseApi,
        dto.userAgent,
        dto.headers,
        dto.linkFeatures,
        dto.unLinkFeatures,
        dto.parseAfterConfigFeatures,
        dto.parseAfterConfigUserAgent,
        dto.parseAfterConfigHeaders,
        parseEpisodes(dto.url),
    )
