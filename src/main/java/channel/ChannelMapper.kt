/*
 * Packs many single-argument functions into one class. invoke casts its argument to the type the
 * chosen kind expects, so an argument of the wrong type throws ClassCastException. The kinds cover
 * channel groups, ad slot lines, video and corner-tag mapping, danmaku style checks, regex
 * matches, throwable formatting, settings labels, chunk offsets, header formatting and connection
 * pool eviction. Any kind not listed falls to the else branch, which expects a ConnectionPool.
 */
package channel

import app.home3.VideoMapper
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import com.pelrarix.bwandroidvideo.core.model.CardTag
import com.pelrarix.bwandroidvideo.core.model.ChannelGroup
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import java.util.Locale
import media.hls.ChunkRange
import media.hls.HttpCallFactory
import media.hls.UrlSanitizer
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 * Single-argument functions, the one applied being selected by [kind].
 */
class ChannelMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as ChannelGroup).channels
        1 -> {
            // For example, key "feed" with on = true and adId "x1" gives "  feed -> on=true
            // adId=x1".
            val entry = p1 as Map.Entry<*, *>
            val on = (entry.value as AdSlotConfig).on
            val adId = (entry.value as AdSlotConfig).adId
            "  ${entry.key} -> on=$on adId=$adId"
        }
        2 -> (p1 as ChannelGroup).channels.asSequence()
        3 -> VideoMapper.toVideoItem(p1 as VideoDto)
        4 -> {
            val item = p1 as VideoItem
            item.displayTitle.isNotEmpty() || !item.cover.isNullOrEmpty()
        }
        5 -> !(p1 as CornerTagDto).text.isNullOrBlank()
        6 -> {
            // A null or whitespace-only position becomes "top_left" and a null or whitespace-only
            // style becomes "solid"; a missing inset becomes 0.
            val dto = p1 as CornerTagDto
            CardTag(
                dto.position?.trim().orEmpty().ifEmpty { "top_left" },
                dto.text.orEmpty(),
                dto.subText.orEmpty(),
                dto.style?.trim().orEmpty().ifEmpty { "solid" },
                dto.color.orEmpty(),
                dto.color2.orEmpty(),
                dto.textColor.orEmpty(),
                dto.inset ?: 0,
            )
        }
        7 -> {
            p1 as VideoItem
            Unit
        }
        8 -> {
            p1 as VideoItem
            Unit
        }
        // Returns the amount above 500, or null otherwise: 800 gives 300, while 500 or less gives
        // null.
        9 -> ((p1 as Int) - 500).takeIf { it > 0 }
        10 -> (p1 as DanmakuItemDto).style
        11 -> {
            val dto = p1 as DanmakuStyleDto
            // True only for the image kind when a frame image URL is present.
            dto.effectiveKind == "image" && dto.frameImageUrl != null
        }
        12 -> (p1 as DanmakuStyleDto).frameImageUrl
        13 -> (p1 as MatchResult).value
        14 -> (p1 as MatchResult).value
        15 -> {
            p1 as List<*>
            emptyList<Any>()
        }
        16 -> {
            val e = p1 as Throwable
            // Null when there is no cause or when the cause is the throwable itself.
            e.cause?.takeIf { it !== e }
        }
        17 -> {
            val e = p1 as Throwable
            // An anonymous class has an empty simple name, so the full name is used. An
            // IOException with message "timeout" gives "IOException: timeout"; with a blank
            // message it gives "IOException".
            val simpleName = e.javaClass.simpleName.ifEmpty { e.javaClass.name }
            e.message?.takeUnless { it.isBlank() }?.let { "$simpleName: $it" } ?: simpleName
        }
        // The float is truncated and then clamped, so 2.7 selects index 2 and 9.0 selects index 4.
        // The label arrays must have at least five entries.
        18 -> DanmakuSettings.FONT_LABELS[(p1 as Float).toInt().coerceIn(0, 4)]
        19 -> DanmakuSettings.SPEED_LABELS[(p1 as Float).toInt().coerceIn(0, 4)]
        20 -> (p1 as Float).toInt().toString()
        21 -> (p1 as Sequence<*>).iterator()
        22 -> p1
        23 -> (p1 as IndexedValue<*>).value
        24 -> p1 == null
        25 -> {
            p1 as Long
            true
        }
        26 -> (p1 as ChunkRange).offset.toString()
        27 -> {
            // The key is compared in lowercase. A sensitive key's value "abcdefghij" becomes
            // "abcdef…", while values of six characters or fewer stay whole.
            val (name, value) = p1 as Pair<*, *>
            name as String
            value as String
            // Values of sensitive keys are shortened.
            name + ":" + if (name.lowercase(Locale.ROOT) in UrlSanitizer.SENSITIVE_KEYS && value.length > 6) {
                value.take(6) + "\u2026"
            } else {
                value
            }
        }
        28 -> {
            p1 as OkHttpClient.Builder
            Unit
        }
        else -> {
            val pool = p1 as ConnectionPool
            // The eviction runs on HttpCallFactory.releaseExecutor, not on the caller's thread.
            HttpCallFactory.releaseExecutor.execute { pool.evictAll() }
            Unit
        }
    }
}
