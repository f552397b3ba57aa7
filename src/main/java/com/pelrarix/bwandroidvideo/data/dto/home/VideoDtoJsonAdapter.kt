/*
 * Turns JSON objects into VideoDto values and back, using a fixed table of 38 wire names and one
 * shared sub-adapter per field type. fromJson reads the object once, storing each known field in a
 * local and clearing that field's bit in one of two int masks; unknown names are skipped. When
 * every field was seen, it calls the VideoDto constructor directly. Otherwise it calls a second
 * constructor, found by reflection and cached in constructorRef, which takes the masks and fills
 * in defaults for the missing fields. toJson writes the same names in the same order, so the table
 * and the two methods must change together.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction, to fetch the per-type sub-adapters; the
 * adapter keeps no reference to it afterwards.
 */
class VideoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoDto>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson. Inserting,
     * removing or reordering an entry shifts every later index and its mask bit, so the when
     * branches must move with it. "display_score" and "is_short_drama" are the wire names for
     * displayScore and isTellaTo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "videoName",
        "name",
        "coverUrl",
        "cover",
        "horizontalCover",
        "coverUrlHorizontal",
        "updateInfo",
        "subtitle",
        "desc",
        "duration",
        "playCount",
        "score",
        "display_score",
        "tags",
        "updateTime",
        "calriVioType",
        "calriVioEpisodes",
        "isFollowing",
        "followCount",
        "isReserved",
        "reservationCount",
        "previewDescription",
        "showComingSoonBadge",
        "isRandom",
        "actors",
        "blurb",
        "recommendText",
        "heatText",
        "year",
        "area",
        "cornerTags",
        "is_short_drama",
        "typeName",
        "subtitleTag",
        "metaText",
        "previewVideoUrl",
    )

    /**
     * Each sub-adapter is shared by every field of its type, so one instance reads id and
     * playCount. The name argument is the first field that uses that type. It does not limit which
     * fields may use the adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Used for both score and displayScore, so both accept the same numeric JSON forms.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "score")
    /**
     * The parameterized List<String> type serves both tags and actors. A list with the wrong
     * element type fails inside this adapter and aborts the whole read.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "calriVioEpisodes")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowing")
    /**
     * The element adapter for CornerTagDto is resolved through the same Moshi instance, so any
     * adapter registered there for CornerTagDto applies to each element.
     */
    private val nullableListOfCornerTagDtoAdapter: JsonAdapter<List<CornerTagDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CornerTagDto::class.java), emptySet(), "cornerTags")
    private val nullableSubtitleTagDtoAdapter: JsonAdapter<SubtitleTagDto?> =
        moshi.adapter(SubtitleTagDto::class.java, emptySet(), "subtitleTag")

    @Volatile
    private var constructorRef: Constructor<VideoDto>? = null

    /**
     * The capacity of 30 only sizes the builder and does not limit the text, which comes out as
     * "GeneratedJsonAdapter(VideoDto)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("VideoDto")
        append(')')
    }

    /**
     * Throws if the current value is not an object, JSON null included, because beginObject
     * requires an object. Within the object, a duplicate key is read again and the last value
     * wins; its mask bit is already clear, so the masks do not change. An explicit JSON null still
     * clears the bit, so it reaches the constructor as null and the default is not used.
     */
    override fun fromJson(reader: JsonReader): VideoDto {
        // All 38 locals start at null whatever the constructor defaults are. The masks, not these
        // values, tell which fields were actually present.
        var id: Long? = null
        var title: String? = null
        var videoName: String? = null
        var name: String? = null
        var coverUrl: String? = null
        var cover: String? = null
        var horizontalCover: String? = null
        var coverUrlHorizontal: String? = null
        var updateInfo: String? = null
        var subtitle: String? = null
        var desc: String? = null
        var duration: String? = null
        var playCount: Long? = null
        var score: Double? = null
        var displayScore: Double? = null
        var tags: List<String>? = null
        var updateTime: String? = null
        var calriVioType: String? = null
        var calriVioEpisodes: Int? = null
        var isFollowing: Boolean? = null
        var followCount: String? = null
        var isReserved: Boolean? = null
        var reservationCount: String? = null
        var previewDescription: String? = null
        var showComingSoonBadge: Boolean? = null
        var isRandom: Boolean? = null
        var actors: List<String>? = null
        var blurb: String? = null
        var recommendText: String? = null
        var heatText: String? = null
        var year: String? = null
        var area: String? = null
        var cornerTags: List<CornerTagDto>? = null
        var isTellaTo: Boolean? = null
        var typeName: String? = null
        var subtitleTag: SubtitleTagDto? = null
        var metaText: String? = null
        var previewVideoUrl: String? = null
        // A cleared bit marks a field read from JSON; set bits select the constructor defaults.
        var mask0 = -1
        // Holds the 6 fields left after mask0's 32 bits are used up, options indices 32 to 37, in
        // its low bits 0 to 5. Its upper 26 bits belong to no field and stay set.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the field's index in options, or -1 for a name not in the table.
            // The index decides both the target local and the bit to clear, so branch n clears bit
            // n of mask0 for n < 32 and bit n - 32 of mask1 otherwise.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // Worked example: 0xfffffffe is ~1, so starting from -1 (all bits set) the
                    // mask becomes 0xfffffffe, marking id as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is ~(1 shl 1), clearing bit 1 for title, index 1 in options.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    videoName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    horizontalCover = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    coverUrlHorizontal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    updateInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    playCount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    score = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    displayScore = nullableDoubleAdapter.fromJson(reader)
                    // "display_score" on the wire lands in displayScore here, at index 14,
                    // clearing bit 14 (~0x4000 = 0xffffbfff).
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    calriVioType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    calriVioEpisodes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    isFollowing = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    followCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    isReserved = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    reservationCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    previewDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    showComingSoonBadge = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    isRandom = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    actors = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    blurb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    recommendText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    heatText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    year = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    // Index 31 clears the sign bit (0x7fffffff = ~0x80000000), which fills mask0.
                    // The next field must start over at bit 0 of mask1.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    cornerTags = nullableListOfCornerTagDtoAdapter.fromJson(reader)
                    // First field of the second mask: index 32 maps to bit 0 of mask1, so the
                    // constant repeats the one used for id.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    // The wire name "is_short_drama" lands in isTellaTo.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    typeName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    subtitleTag = nullableSubtitleTagDtoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    metaText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    previewVideoUrl = nullableStringAdapter.fromJson(reader)
                    // Last field, index 37, bit 5 of mask1 (0xffffffdf = ~0x20). Adding a field
                    // means extending options, adding a branch, widening the mask1 check below and
                    // adding a parameter to the reflective lookup.
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // The name must be consumed before its value. Skipping both keeps the reader
                    // on the next key, so extra server fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks the reader really is at the closing brace. Leaving it out would put
        // later reads on the wrong token.
        reader.endObject()
        // Holds only when all 38 bits are cleared: all 32 in mask0, and bits 0 to 5 in mask1,
        // which leaves 0xffffffc0 since the upper bits never change. Example: a body missing only
        // "area" leaves mask0 = 0x80000000, so this check fails and the defaults path runs. An
        // empty object leaves both masks at -1 and also takes that path.
        if (mask0 == 0x0 && mask1 == 0xffffffc0.toInt()) {
            // Every parameter is passed explicitly, so no default applies and reflection is
            // skipped. Nulls here are values the JSON itself sent as null.
            return VideoDto(
                id = id,
                title = title,
                videoName = videoName,
                name = name,
                coverUrl = coverUrl,
                cover = cover,
                horizontalCover = horizontalCover,
                coverUrlHorizontal = coverUrlHorizontal,
                updateInfo = updateInfo,
                subtitle = subtitle,
                desc = desc,
                duration = duration,
                playCount = playCount,
                score = score,
                displayScore = displayScore,
                tags = tags,
                updateTime = updateTime,
                calriVioType = calriVioType,
                calriVioEpisodes = calriVioEpisodes,
                isFollowing = isFollowing,
                followCount = followCount,
                isReserved = isReserved,
                reservationCount = reservationCount,
                previewDescription = previewDescription,
                showComingSoonBadge = showComingSoonBadge,
                isRandom = isRandom,
                actors = actors,
                blurb = blurb,
                recommendText = recommendText,
                heatText = heatText,
                year = year,
                area = area,
                cornerTags = cornerTags,
                isTellaTo = isTellaTo,
                typeName = typeName,
                subtitleTag = subtitleTag,
                metaText = metaText,
                previewVideoUrl = previewVideoUrl,
            )
        }
        // Some fields were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<VideoDto> = this.constructorRef
            ?: VideoDto::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                SubtitleTagDto::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The lookup above lists the 38 field types in VideoDto's parameter order, then two
        // primitive ints for the masks and the marker type. If VideoDto's parameters change, the
        // lookup fails at runtime instead of at compile time. The call passes the locals, then
        // mask0 and mask1, then null for the marker slot. Any parameter whose bit is still set
        // gets its default, and the null local passed for it is ignored.
        return localConstructor.newInstance(
            id,
            title,
            videoName,
            name,
            coverUrl,
            cover,
            horizontalCover,
            coverUrlHorizontal,
            updateInfo,
            subtitle,
            desc,
            duration,
            playCount,
            score,
            displayScore,
            tags,
            updateTime,
            calriVioType,
            calriVioEpisodes,
            isFollowing,
            followCount,
            isReserved,
            reservationCount,
            previewDescription,
            showComingSoonBadge,
            isRandom,
            actors,
            blurb,
            recommendText,
            heatText,
            year,
            area,
            cornerTags,
            isTellaTo,
            typeName,
            subtitleTag,
            metaText,
            previewVideoUrl,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Refuses null because this adapter is not null-safe. The message points callers to nullSafe()
     * for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: VideoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all 38 properties in table order, null or not. Whether a null property shows up
        // as an explicit null or is left out depends on the writer's serializeNulls setting, not
        // on this method.
        writer.beginObject()
        // Each name is written before its value; the sub-adapter then writes the value, or a null
        // token when the property is null.
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("videoName")
        nullableStringAdapter.toJson(writer, value_.videoName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("coverUrl")
        nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("horizontalCover")
        nullableStringAdapter.toJson(writer, value_.horizontalCover)
        writer.name("coverUrlHorizontal")
        nullableStringAdapter.toJson(writer, value_.coverUrlHorizontal)
        writer.name("updateInfo")
        nullableStringAdapter.toJson(writer, value_.updateInfo)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("playCount")
        nullableLongAdapter.toJson(writer, value_.playCount)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        // Written under "display_score", the same wire name fromJson reads into displayScore, so a
        // written object reads back into the same field.
        writer.name("display_score")
        nullableDoubleAdapter.toJson(writer, value_.displayScore)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.name("calriVioType")
        nullableStringAdapter.toJson(writer, value_.calriVioType)
        writer.name("calriVioEpisodes")
        // The Int adapter writes calriVioEpisodes as a plain JSON number.
        nullableIntAdapter.toJson(writer, value_.calriVioEpisodes)
        writer.name("isFollowing")
        nullableBooleanAdapter.toJson(writer, value_.isFollowing)
        writer.name("followCount")
        nullableStringAdapter.toJson(writer, value_.followCount)
        writer.name("isReserved")
        nullableBooleanAdapter.toJson(writer, value_.isReserved)
        writer.name("reservationCount")
        nullableStringAdapter.toJson(writer, value_.reservationCount)
        writer.name("previewDescription")
        nullableStringAdapter.toJson(writer, value_.previewDescription)
        writer.name("showComingSoonBadge")
        nullableBooleanAdapter.toJson(writer, value_.showComingSoonBadge)
        writer.name("isRandom")
        nullableBooleanAdapter.toJson(writer, value_.isRandom)
        writer.name("actors")
        nullableListOfStringAdapter.toJson(writer, value_.actors)
        writer.name("blurb")
        nullableStringAdapter.toJson(writer, value_.blurb)
        writer.name("recommendText")
        nullableStringAdapter.toJson(writer, value_.recommendText)
        writer.name("heatText")
        nullableStringAdapter.toJson(writer, value_.heatText)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value_.year)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("cornerTags")
        nullableListOfCornerTagDtoAdapter.toJson(writer, value_.cornerTags)
        // isTellaTo goes out under "is_short_drama", matching the name fromJson reads it from. A
        // change to either side must be made on both.
        writer.name("is_short_drama")
        nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
        writer.name("typeName")
        nullableStringAdapter.toJson(writer, value_.typeName)
        writer.name("subtitleTag")
        // Writing SubtitleTagDto goes through the adapter the Moshi instance resolved for it, so
        // its layout is decided there and not here.
        nullableSubtitleTagDtoAdapter.toJson(writer, value_.subtitleTag)
        writer.name("metaText")
        nullableStringAdapter.toJson(writer, value_.metaText)
        writer.name("previewVideoUrl")
        nullableStringAdapter.toJson(writer, value_.previewVideoUrl)
        // Closes the object opened at the start. Leaving it out would leave the writer inside an
        // unfinished object.
        writer.endObject()
    }
}
