package app.navigation2

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.core.storage.ChannelActionJsonAdapter
import com.pelrarix.bwandroidvideo.core.storage.PersistedChannelAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Parses the JSON parameters that deep links and the web page pass with an action. Malformed
 * JSON, an unknown type or a missing required field gives null.
 */
object ActionParser {
    @JvmField
    val adapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )

    private fun parseObject(json: String?): Map<String, Any?>? {
        if (json.isNullOrBlank()) return null
        return runCatching { adapter.fromJson(json) }.getOrNull()
    }

    /** The episode to open; null unless an episode index of 0 or more is given. */
    @JvmStatic
    fun parseTarget(json: String?): VideoEpisodeTarget? {
        val map = parseObject(json) ?: return null
        return VideoEpisodeTarget.of(
            (map["episodeIndex"] as? Number)?.toInt(),
            map["episodeName"] as? String,
            map["playFrom"] as? String,
        )
    }

    @JvmStatic
    fun parseParams(json: String?): VideoEpisodeTarget? = parseTarget(json)

    @JvmStatic
    fun parseAction(type: String?, json: String?): ActionRequest? {
        if (type.isNullOrBlank()) return null
        val map = parseObject(json) ?: emptyMap()
        val persisted = PersistedChannelAction(
            type = type,
            keyword = map["keyword"] as? String,
            categoryId = (map["categoryId"] as? Number)?.toInt(),
            vodId = (map["vodId"] as? Number)?.toLong(),
            url = map["url"] as? String,
            title = map["title"] as? String,
            docId = (map["docId"] as? Number)?.toInt(),
            page = map["page"] as? String,
            pageId = map["pageId"] as? String,
        )
        return ChannelActionJsonAdapter.fromJson(persisted)?.let { OpenAction(it) }
    }
}
