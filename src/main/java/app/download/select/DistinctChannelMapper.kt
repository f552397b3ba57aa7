/*
 * Converts channel DTOs into Channel models while removing duplicates, or reports whether an id
 * has already been seen. Every instance that shares the same LinkedHashSet also shares its dedup
 * state, because each accepted id is added to that set and later calls reject the same id.
 * Conversion trims id, name and type, builds an activity or h5 payload for typed channels using
 * ChannelMapper.headerTheme, and resolves relative title image paths against OriginHolder.origin.
 */
package app.download.select

import app.media.helpers.AppUtils
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.home.ChannelActivityTheme
import com.pelrarix.bwandroidvideo.core.model.home.ChannelH5Config
import com.pelrarix.bwandroidvideo.core.model.home.ChannelTitleImage
import com.pelrarix.bwandroidvideo.core.model.home.H5ChannelLayout
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import app.home3.ChannelMapper
import app.home3.ChannelUiConfigMapper
import app.session2.OriginHolder

/**
 * Mode 0 tells whether an id is in [seenIds]; any other mode maps a [ChannelDto] to a [Channel],
 * dropping entries without id or name, duplicate ids and typed channels without a valid payload.
 */
class DistinctChannelMapper(
    val seenIds: LinkedHashSet<String>,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        if (mode == 0) {
            // Mode 0 expects a String; any other argument type throws ClassCastException.
            return seenIds.contains(value as String)
        }

        // Every mode other than 0 requires a ChannelDto, and a cast failure throws.
        val dto = value as ChannelDto
        val id = dto.id?.trim() ?: ""
        if (id.isEmpty()) {
            return null
        }
        val name = dto.name?.trim() ?: ""
        // The name check runs first, so an entry with an empty name never records its id. add
        // returns false for a repeated id, so a second DTO with id "a" returns null. The id is
        // recorded before the type checks below, so it stays in the set even if this entry is
        // dropped later.
        if (name.isEmpty() || !seenIds.add(id)) {
            return null
        }

        // A blank type becomes null, which marks an untyped channel that needs no payload.
        val type = dto.type?.trim()?.takeIf { it.isNotEmpty() }
        val activity = if (type == "activity") {
            val activityDto = dto.activity
            val activityId = activityDto?.activityId
            // An activityId of 0, a negative one or null yields no theme, so the channel is
            // dropped at the check below.
            if (activityDto != null && activityId != null && activityId > 0) {
                val headerTheme = ChannelMapper.headerTheme(
                    activityDto.headerBgColor,
                    activityDto.searchBgColor,
                    activityDto.searchTintColor,
                    activityDto.iconTintColor,
                    activityDto.searchPlaceholderColor,
                    activityDto.statusBar,
                    activityDto.tabSelectedColor,
                    activityDto.tabUnselectedColor,
                )
                ChannelActivityTheme(
                    activityId,
                    headerTheme.headerBgColor,
                    headerTheme.searchBgColor,
                    headerTheme.searchTintColor,
                    headerTheme.iconTintColor,
                    headerTheme.searchPlaceholderColor,
                    headerTheme.statusBar,
                    headerTheme.tabSelectedColor,
                    headerTheme.tabUnselectedColor,
                )
            } else {
                null
            }
        } else {
            null
        }
        val h5 = if (type == "h5") {
            val h5Dto = dto.h5
            // Only site-relative paths are accepted; protocol-relative ones are rejected.
            val path = h5Dto?.h5Path
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.takeIf { it.startsWith("/") && !it.startsWith("//") }
            if (path == null) {
                null
            } else {
                // path is non-null only when h5Dto is non-null, and a missing page id defaults to
                // 0.
                ChannelH5Config(
                    h5Dto?.h5PageId ?: 0,
                    path,
                    AppUtils.parseColorHex(h5Dto?.bgColor),
                    H5ChannelLayout.fromRaw(h5Dto?.layout),
                    ChannelMapper.headerTheme(
                        h5Dto?.headerBgColor,
                        h5Dto?.searchBgColor,
                        h5Dto?.searchTintColor,
                        h5Dto?.iconTintColor,
                        h5Dto?.searchPlaceholderColor,
                        h5Dto?.statusBar,
                        h5Dto?.tabSelectedColor,
                        h5Dto?.tabUnselectedColor,
                    ),
                )
            }
        } else {
            null
        }

        // A typed channel survives only with its payload. This drops "activity" without a valid
        // id, "h5" without a valid path, and any other type such as "video", because both payloads
        // are null.
        if (type != null && activity == null && h5 == null) {
            return null
        }

        val isFixed = dto.isFixed ?: false
        val isDefault = dto.isDefault ?: false
        val uiConfig = ChannelUiConfigMapper.toChannelUiConfig(dto.uiConfig)

        // Relative title image paths are resolved against the current service origin.
        val titleImageUrl = dto.titleImageUrl?.trim() ?: ""
        val imageUrl = when {
            titleImageUrl.isEmpty() -> ""
            titleImageUrl.startsWith("http://") || titleImageUrl.startsWith("https://") -> titleImageUrl
            else -> (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + titleImageUrl
        }
        // The title image stays null unless the URL is non-empty and both width and height are
        // present and positive.
        var titleImage: ChannelTitleImage? = null
        if (imageUrl.isNotEmpty()) {
            val width = dto.titleImageWidth?.takeIf { it > 0 }
            if (width != null) {
                val height = dto.titleImageHeight?.takeIf { it > 0 }
                if (height != null) {
                    titleImage = ChannelTitleImage(imageUrl, width, height)
                }
            }
        }

        return Channel(
            id,
            name,
            isFixed,
            isDefault,
            uiConfig,
            type,
            activity,
            h5,
            titleImage,
        )
    }
}
