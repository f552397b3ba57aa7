/*
 * Lets Moshi store the sealed ChannelAction by mapping each subtype to a flat
 * PersistedChannelAction tagged with a type string, and back again. fromJson switches on that tag
 * and returns null for an unknown tag or when a field the subtype needs is missing, so a bad entry
 * is dropped instead of throwing.
 */
package com.pelrarix.bwandroidvideo.core.storage

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.NativePageTarget
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ChannelActionJsonAdapter {
    /**
     * The when has no else branch, so adding a ChannelAction subtype stops compilation here until
     * it gets a tag.
     */
    @ToJson
    fun toJson(action: ChannelAction): PersistedChannelAction = when (action) {
        is ChannelAction.Search -> PersistedChannelAction(
            type = "search",
            keyword = action.keyword,
        )
        is ChannelAction.Filter -> PersistedChannelAction(
            type = "filter",
            categoryId = action.categoryId,
        )
        is ChannelAction.VideoDetail -> PersistedChannelAction(
            type = "video_detail",
            vodId = action.vodId,
        )
        is ChannelAction.Webview -> PersistedChannelAction(
            type = "webview",
            url = action.url,
            title = action.title,
        )
        is ChannelAction.RichText -> PersistedChannelAction(
            type = "rich_text",
            docId = action.docId,
        )
        is ChannelAction.NativePage -> PersistedChannelAction(
            type = "native_page",
            page = action.target.name,
        )
        is ChannelAction.Drawer -> PersistedChannelAction(
            type = "drawer",
            pageId = action.pageId,
        )
    }

    /**
     * Search is the only case that accepts a null field, passing keyword through as is.
     */
    @FromJson
    fun fromJson(persisted: PersistedChannelAction): ChannelAction? { return when (persisted.type) {
        "search" -> ChannelAction.Search(persisted.keyword)
        "filter" -> ChannelAction.Filter(requireNotNull(persisted.categoryId ?: return null))
        "video_detail" -> ChannelAction.VideoDetail(requireNotNull(persisted.vodId ?: return null))
        "webview" -> ChannelAction.Webview(
            url = persisted.url ?: return null,
            title = persisted.title,
        )
        "rich_text" -> ChannelAction.RichText(requireNotNull(persisted.docId ?: return null))
        "native_page" -> {
            // Matches the stored enum name exactly; a renamed or removed NativePageTarget entry,
            // like a missing page, makes the whole action null.
            val target = persisted.page?.let { name ->
                NativePageTarget.entries.firstOrNull { it.name == name }
            } ?: return null
            ChannelAction.NativePage(target)
        }
        "drawer" -> persisted.pageId?.takeIf { it.isNotBlank() }?.let { ChannelAction.Drawer(it) }
        else -> null
    }
    }
}
