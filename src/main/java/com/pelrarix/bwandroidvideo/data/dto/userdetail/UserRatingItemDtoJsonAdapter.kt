/*
 * Converts between JSON objects and UserRatingItemDto with Moshi, mapping twenty snake_case keys
 * onto the DTO's properties, with the vip_tag key feeding calriVio. fromJson reads keys in any
 * order into locals through delegate adapters built once from the Moshi instance, and clears one
 * bit of an int mask for each key it reads. If every key appeared, it calls the primary
 * constructor. Otherwise it calls Kotlin's default-argument constructor through reflection, so
 * absent fields take the class's declared defaults. toJson writes the same keys in options order,
 * and the cached constructor is the only state kept between calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRatingItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserRatingItemDto>() {

    /**
     * The index of a name in this list is what selectName returns and is also that field's bit
     * position in fromJson's mask. Reordering the names means renumbering both the when branches
     * and the mask constants. Index 19, vip_tag, is read into calriVio.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "user_id", "vod_id",
        "rating", "stars", "review",
        "like_count", "is_liked", "reply_count",
        "created_at", "updated_at", "time_flag",
        "video_title", "cover_url", "production_type",
        "nickname", "avatar",
        "is_vip", "vip_level_name", "vip_tag",
    )

    /**
     * The trailing string is the property name used in Moshi's error messages. One delegate serves
     * every field of its type; for example, longAdapter handles both id and vod_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id",
    )
    /**
     * javaObjectType requests the boxed type, whose standard Moshi adapter returns null for a JSON
     * null instead of failing the way the primitive adapter does.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "userId",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "rating",
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "stars",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "review",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isLiked",
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "createdAt",
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "updatedAt",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "timeFlag",
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isVip",
    )
    private val nullableCalriVioDtoAdapter: JsonAdapter<CalriVioDto?> = moshi.adapter(
        CalriVioDto::class.java, emptySet(), "calriVio",
    )

    @Volatile
    private var constructorRef: Constructor<UserRatingItemDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserRatingItemDto)"

    override fun fromJson(reader: JsonReader): UserRatingItemDto {
        // Non-null primitive fields start at zero or false so that, if their key is absent,
        // newInstance still gets a non-null value for the primitive parameter. The constructor
        // ignores that value and applies the default, because the field's bit is still set.
        var id: Long? = 0L
        var userId: Long? = null
        var vodId: Long? = 0L
        var rating: Int? = 0
        var stars: Int? = null
        var review: String? = null
        var likeCount: Int? = 0
        var isLiked: Boolean? = false
        var replyCount: Int? = null
        var createdAt: Double? = null
        var updatedAt: Double? = 0.0
        var timeFlag: String? = null
        var videoTitle: String? = null
        var coverUrl: String? = null
        var productionType: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var isVip: Boolean? = null
        var vipLevelName: String? = null
        var calriVio: CalriVioDto? = null
        // Starts with all bits set. The key at options index n clears bit n; for example, index 2
        // does "and -5", and -5 is every bit except bit 2. A bit still set at the end tells the
        // constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null field is rejected with a JsonDataException naming
                    // both the property and the JSON key. A repeated key overwrites the earlier
                    // value.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and -2
                }
                1 -> {
                    // Nullable fields accept an explicit null and still clear their bit, so a JSON
                    // null overrides the property's default with null rather than falling back to
                    // it.
                    userId = nullableLongAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    vodId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vodId", "vod_id", reader)
                    mask = mask and -5
                }
                3 -> {
                    rating = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rating", "rating", reader)
                    mask = mask and -9
                }
                4 -> {
                    stars = nullableIntAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    review = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("review", "review", reader)
                    mask = mask and -33
                }
                6 -> {
                    likeCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                    mask = mask and -65
                }
                7 -> {
                    isLiked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLiked", "is_liked", reader)
                    mask = mask and -129
                }
                8 -> {
                    replyCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and -257
                }
                9 -> {
                    createdAt = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and -513
                }
                10 -> {
                    updatedAt = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                    mask = mask and -1025
                }
                11 -> {
                    timeFlag = nullableStringAdapter.fromJson(reader)
                    mask = mask and -2049
                }
                12 -> {
                    videoTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and -4097
                }
                13 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and -8193
                }
                14 -> {
                    productionType = nullableStringAdapter.fromJson(reader)
                    mask = mask and -16385
                }
                15 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and -32769
                }
                16 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask = mask and -65537
                }
                17 -> {
                    isVip = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -131073
                }
                18 -> {
                    vipLevelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and -262145
                }
                19 -> {
                    // The vip_tag object is parsed by whatever adapter Moshi resolves for
                    // CalriVioDto, and a null value is accepted.
                    calriVio = nullableCalriVioDtoAdapter.fromJson(reader)
                    mask = mask and -524289
                }
                -1 -> {
                    // selectName returns -1 for keys outside options. Both the name and its whole
                    // value, nested objects included, are skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1048576 is -1 with bits 0 through 19 cleared, i.e. -(1 shl 20), so every one of the
        // twenty keys was present. The plain constructor is then enough, and each !! unwraps a
        // local that is non-null either from its initial value or from its throwing branch.
        if (mask == -1048576) {
            return UserRatingItemDto(
                id = id!!,
                userId = userId,
                vodId = vodId!!,
                rating = rating!!,
                stars = stars,
                review = review!!,
                likeCount = likeCount!!,
                isLiked = isLiked!!,
                replyCount = replyCount,
                createdAt = createdAt,
                updatedAt = updatedAt!!,
                timeFlag = timeFlag,
                videoTitle = videoTitle,
                coverUrl = coverUrl,
                productionType = productionType,
                nickname = nickname,
                avatar = avatar,
                isVip = isVip,
                vipLevelName = vipLevelName,
                calriVio = calriVio,
            )
        }

        // These parameter types must match the DTO's synthetic constructor exactly: primitives for
        // non-null numeric and boolean properties, boxed types for nullable ones, then one Int
        // mask (twenty properties fit in a single int) and the DefaultConstructorMarker.
        // getDeclaredConstructor throws NoSuchMethodException if the DTO's properties change
        // without this list following.
        val localCtor = constructorRef ?: UserRatingItemDto::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            CalriVioDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Example: JSON holding only id and rating leaves every bit except 0 and 3 set. The
        // constructor keeps those two parsed values and uses defaults for the other eighteen. The
        // trailing null fills the marker parameter.
        return localCtor.newInstance(
            id, userId, vodId, rating, stars, review, likeCount, isLiked,
            replyCount, createdAt, updatedAt, timeFlag,
            videoTitle, coverUrl, productionType,
            nickname, avatar, isVip, vipLevelName, calriVio,
            mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserRatingItemDto?) {
        // A null DTO cannot be written here; callers wrap the adapter in nullSafe() to emit a JSON
        // null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Writes all twenty keys in options order, taking vip_tag from calriVio. For null values,
        // the writer's serializeNulls setting decides whether the key appears in the output.
        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("user_id"); nullableLongAdapter.toJson(writer, value_.userId)
        writer.name("vod_id"); longAdapter.toJson(writer, value_.vodId)
        writer.name("rating"); intAdapter.toJson(writer, value_.rating)
        writer.name("stars"); nullableIntAdapter.toJson(writer, value_.stars)
        writer.name("review"); stringAdapter.toJson(writer, value_.review)
        writer.name("like_count"); intAdapter.toJson(writer, value_.likeCount)
        writer.name("is_liked"); booleanAdapter.toJson(writer, value_.isLiked)
        writer.name("reply_count"); nullableIntAdapter.toJson(writer, value_.replyCount)
        writer.name("created_at"); nullableDoubleAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at"); doubleAdapter.toJson(writer, value_.updatedAt)
        writer.name("time_flag"); nullableStringAdapter.toJson(writer, value_.timeFlag)
        writer.name("video_title"); nullableStringAdapter.toJson(writer, value_.videoTitle)
        writer.name("cover_url"); nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("production_type"); nullableStringAdapter.toJson(writer, value_.productionType)
        writer.name("nickname"); nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar"); nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("is_vip"); nullableBooleanAdapter.toJson(writer, value_.isVip)
        writer.name("vip_level_name"); nullableStringAdapter.toJson(writer, value_.vipLevelName)
        writer.name("vip_tag"); nullableCalriVioDtoAdapter.toJson(writer, value_.calriVio)
        writer.endObject()
    }
}
