/*
 * Copies each API field straight into the model, turning the flag into true only when it is
 * exactly "1", and splits the url into numbered episodes.
 */
package mapper

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto

/** A play source of the API as the app models it; the "name$url#name$url" list becomes episodes. */
fun PlaySourceDto.toModel(): PlaySourceModel =
    PlaySourceModel(
        name,
        code,
        parseApi,
        parseSecret,
        subtitleField,
        parseAfterConfigEnable == "1",
        parseKey,
        extraParseApi,
        userAgent,
        headers,
        linkFeatures,
        unLinkFeatures,
        parseAfterConfigFeatures,
        parseAfterConfigUserAgent,
        parseAfterConfigHeaders,
        url.split("#")
            .mapNotNull { part ->
                val fields = part.split("$")
                // A part with no dollar sign or with more than one, such as "EP1$a$b", is dropped.
                if (fields.size != 2) return@mapNotNull null
                val episodeName = fields[0].trim()
                val episodeUrl = fields[1].trim()
                // Parts whose name or url is blank after trimming are dropped before numbering, so
                // indices stay contiguous from 0.
                if (episodeName.isNotEmpty() && episodeUrl.isNotEmpty()) episodeName to episodeUrl else null
            }
            .mapIndexed { index, (episodeName, episodeUrl) -> EpisodeItem(index, episodeName, episodeUrl, false) },
    )
