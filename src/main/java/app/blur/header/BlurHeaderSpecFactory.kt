/*
 * Turns a list of home sections into a blurred-header spec, or into null when the list is empty or
 * the first section's style isn't BLUR_HEADER. The image comes from the first section's blur image
 * URL if it isn't blank. Otherwise it comes from the first cover found among the sections' first
 * items, and otherwise it is an empty source. Relative paths get the service origin prefixed.
 */
package app.blur.header

import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import app.session2.OriginHolder

internal object BlurHeaderSpecFactory {
    fun buildBlurHeaderSpec(sections: List<HomeSection>): BlurHeaderSpec? {
        val blurSection = sections.firstOrNull() ?: return null
        if (RecommendStyle.fromRawOrNull(blurSection.style) != RecommendStyle.BLUR_HEADER) {
            return null
        }
        val blurImageUrl = blurSection.blurImageUrl.trim()
        val blurImage =
            when {
                blurImageUrl.isNotEmpty() ->
                    ImageUrlSource(blurImageUrl.remoteUrl())

                else -> firstVideoCoverUrl(sections)?.let { url -> ImageUrlSource(url.remoteUrl()) } ?: ImageSourceConstants.empty
            }

        return BlurHeaderSpec(
            image = blurImage,
            heightDp = blurSection.blurHeight.takeIf { it > 0 } ?: 350,
        )
    }

    private fun firstVideoCoverUrl(sections: List<HomeSection>): String? =
        sections.firstNotNullOfOrNull { section ->
            val item = section.list.firstOrNull() ?: return@firstNotNullOfOrNull null
            // Prefers cover. A null or blank cover falls back to the horizontal cover, and when
            // both are blank the search moves on to the next section.
            item.cover
                ?.takeUnless { it.isBlank() }
                ?: item.coverUrlHorizontal
                    .takeUnless { it.isBlank() }
        }

    // Relative paths are resolved against the service origin.
    private fun String?.remoteUrl(): String {
        val url = this?.trim().orEmpty()
        if (url.isEmpty()) return ""
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + url
    }
}
