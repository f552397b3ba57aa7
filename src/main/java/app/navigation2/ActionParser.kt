package app.navigation2

import app.home3.ChannelActionParser
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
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

    /**
     * The episode to open, its fields named as the server names them elsewhere (episode_index,
     * episode_name, play_from); null unless an episode index of 0 or more is given.
     */
    @JvmStatic
    fun parseTarget(json: String?): VideoEpisodeTarget? {
        val map = parseObject(json) ?: return null
        return VideoEpisodeTarget.of(
            (map["episode_index"] as? Number)?.toInt(),
            map["episode_name"] as? String,
            map["play_from"] as? String,
        )
    }

    @JvmStatic
    fun parseParams(json: String?): VideoEpisodeTarget? = parseTarget(json)

    /** The action in the form the server's channel actions take (snake_case fields). */
    @JvmStatic
    fun parseAction(type: String?, json: String?): ActionRequest? =
        ChannelActionParser.parseChannelAction(type, parseObject(json))?.let { OpenAction(it) }
}
