/*
 * Reads and writes the JSON object for VideoDetailApiData, mapping each snake_case key to a
 * constructor property through a child adapter obtained from the Moshi instance once, at
 * construction. fromJson streams the object key by key and records in a bitmask which of the
 * eleven keys appeared. It then builds the result with the plain constructor when every key was
 * present, or otherwise through a cached reflective constructor that lets absent properties take
 * their declared defaults. toJson writes all eleven keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoDetailApiDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoDetailApiData>() {
    /**
     * The position of each key here fixes the index selectName returns, and so the branch and mask
     * bit that key maps to. Reordering these strings without renumbering the branches would route
     * values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "vod_info",
            "vod_history",
            "permission_info",
            "is_collect",
            "is_up",
            "up_count",
            "collect_count",
            "comment_count",
            "theme",
            "player_skin",
            "rating",
        )

    private val vodInfoDtoAdapter: JsonAdapter<VodInfoDto> = moshi.adapter(VodInfoDto::class.java, emptySet(),
      "vodInfo")

    private val nullableVodHistoryDtoAdapter: JsonAdapter<VodHistoryDto?> =
        moshi.adapter(VodHistoryDto::class.java, emptySet(), "vodHistory")

    private val permissionInfoDtoAdapter: JsonAdapter<PermissionInfoDto> =
        moshi.adapter(PermissionInfoDto::class.java, emptySet(), "permissionInfo")

    /**
     * One Int adapter serves both is_collect and comment_count, and the nullable one serves is_up,
     * up_count and collect_count. The name string only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "isCollect")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isUp")

    private val nullableThemeDtoAdapter: JsonAdapter<ThemeDto?> =
        moshi.adapter(ThemeDto::class.java, emptySet(), "theme")

    private val nullablePlayerSkinDtoAdapter: JsonAdapter<PlayerSkinDto?> =
        moshi.adapter(PlayerSkinDto::class.java, emptySet(), "playerSkin")

    private val nullableVideoRatingDtoAdapter: JsonAdapter<VideoRatingDto?> =
        moshi.adapter(VideoRatingDto::class.java, emptySet(), "rating")

    /**
     * Defaults-aware constructor, resolved lazily and shared across calls. It is volatile so a
     * lookup stored by one thread is seen by others; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VideoDetailApiData>? = null

    public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("VideoDetailApiData").append(')') }

    /**
     * An explicit JSON null for vod_info, permission_info, is_collect or comment_count fails with
     * unexpectedNull, while the other seven keys accept null. A repeated key overwrites the
     * earlier value.
     */
    public override fun fromJson(reader: JsonReader): VideoDetailApiData {
        var vodInfo: VodInfoDto? = null
        var vodHistory: VodHistoryDto? = null
        var permissionInfo: PermissionInfoDto? = null
        var isCollect: Int? = 0
        var isUp: Int? = null
        var upCount: Int? = null
        var collectCount: Int? = null
        var commentCount: Int? = 0
        var theme: ThemeDto? = null
        var playerSkin: PlayerSkinDto? = null
        var rating: VideoRatingDto? = null
        // Starts with all bits set. Bit n is cleared when the key at index n is read, even if its
        // value was null, so a bit still set means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vodInfo = vodInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodInfo", "vod_info", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    vodHistory = nullableVodHistoryDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    permissionInfo = permissionInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissionInfo",
                      "permission_info", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    isCollect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    isUp = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    upCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    collectCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "comment_count", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    theme = nullableThemeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    playerSkin = nullablePlayerSkinDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    rating = nullableVideoRatingDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with the low eleven bits cleared, which is reached only when all eleven
        // keys were seen. For example, a body with only vod_info and permission_info leaves mask0
        // at 0xfffffffa, so control falls to the reflective path.
        if (mask0 == 0xfffff800.toInt()) {
            return VideoDetailApiData(
                vodInfo = vodInfo as VodInfoDto,
                vodHistory = vodHistory,
                permissionInfo = permissionInfo as PermissionInfoDto,
                isCollect = isCollect!!,
                isUp = isUp,
                upCount = upCount,
                collectCount = collectCount,
                commentCount = commentCount!!,
                theme = theme,
                playerSkin = playerSkin,
                rating = rating,
            )
        }
        // The parameter list is the eleven property types followed by an int mask and the marker,
        // which is the shape Kotlin gives a constructor with default arguments. The mask tells
        // that constructor which parameters to replace with their defaults.
        val localConstructorRef = this.constructorRef
        val constructorRef: Constructor<VideoDetailApiData> =
            localConstructorRef ?: VideoDetailApiData::class.java.getDeclaredConstructor(VodInfoDto::class.java, VodHistoryDto::class.java,
                PermissionInfoDto::class.java, Int::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.java, ThemeDto::class.java, PlayerSkinDto::class.java,
                VideoRatingDto::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(vodInfo, vodHistory, permissionInfo, isCollect, isUp, upCount, collectCount, commentCount, theme,
            playerSkin, rating, mask0, null)
    }

    /**
     * Writing null itself throws, so callers that need null support wrap this adapter with
     * nullSafe. Nullable properties are handed to their adapters as null, and the writer's
     * null-serialization setting decides whether those keys appear.
     */
    public override fun toJson(writer: JsonWriter, value_: VideoDetailApiData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vod_info")
        vodInfoDtoAdapter.toJson(writer, value_.vodInfo)
        writer.name("vod_history")
        nullableVodHistoryDtoAdapter.toJson(writer, value_.vodHistory)
        writer.name("permission_info")
        permissionInfoDtoAdapter.toJson(writer, value_.permissionInfo)
        writer.name("is_collect")
        intAdapter.toJson(writer, value_.isCollect)
        writer.name("is_up")
        nullableIntAdapter.toJson(writer, value_.isUp)
        writer.name("up_count")
        nullableIntAdapter.toJson(writer, value_.upCount)
        writer.name("collect_count")
        nullableIntAdapter.toJson(writer, value_.collectCount)
        writer.name("comment_count")
        intAdapter.toJson(writer, value_.commentCount)
        writer.name("theme")
        nullableThemeDtoAdapter.toJson(writer, value_.theme)
        writer.name("player_skin")
        nullablePlayerSkinDtoAdapter.toJson(writer, value_.playerSkin)
        writer.name("rating")
        nullableVideoRatingDtoAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }
}
