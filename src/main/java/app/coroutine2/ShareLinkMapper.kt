/*
 * Converts a nullable share-link DTO into a ShareLink, checking the URL and trimming text so
 * callers get empty strings rather than null and never a negative expiry.
 */
package app.coroutine2

import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.data.dto.share.ShareLinkDto

object ShareLinkMapper {
    fun toShareLink(dto: ShareLinkDto?): ShareLink {
        if (dto == null) return ShareLink.NONE
        // Keep only http(s) links without whitespace that have something after the scheme
        val url = dto.url?.trim()?.takeIf { link ->
            link.isNotEmpty() && link.none { it.isWhitespace() }
        }?.let { link ->
            val afterScheme = when {
                link.lowercase().startsWith("https://") -> link.substring(8)
                link.lowercase().startsWith("http://") -> link.substring(7)
                else -> return@let null
            }
            if (afterScheme.isNotEmpty() && !afterScheme.startsWith("/")) link else null
        }
        return ShareLink(
            url = url,
            title = dto.title?.trim().orEmpty(),
            desc = dto.desc?.trim().orEmpty(),
            expireAt = dto.expireAt?.takeIf { it > 0 } ?: 0L,
        )
    }
}
