/*
 * Converts VodInfoDto values to and from JSON objects with Moshi, mapping 28 snake_case keys onto
 * the DTO's properties. Reading matches each key against a fixed options table and decodes its
 * value with one of the type-specific adapters, which are resolved once from the Moshi instance.
 * For each key seen, reading also clears one bit of a 32-bit mask. When every key was seen the DTO
 * is built directly; otherwise a defaults constructor is found by reflection and cached in a
 * volatile field, and it receives the mask so the DTO can supply defaults for the absent keys.
 * Writing emits the same 28 keys in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds only the adapters resolved at construction and a lazily found constructor, so one instance
 * can be reused across many reads and writes. fromJson keeps all of its parse state in locals.
 */
class VodInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodInfoDto>() {
    /**
     * selectName returns index i of this table for a key, and fromJson uses that same i as its
     * branch label and as the mask bit it clears. Reordering, inserting or removing a key here
     * therefore needs matching changes to the branches, the bit constants, the all-present mask
     * value and the constructor parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "vod_id",
            "type_id",
            "type_name",
            "vod_name",
            "vod_sub",
            "vod_pic",
            "vod_pic_thumb",
            "vod_pic_slide",
            "vod_actor",
            "vod_director",
            "vod_writer",
            "vod_blurb",
            "vod_content",
            "vod_remarks",
            "vod_area",
            "vod_lang",
            "vod_year",
            "vod_total",
            "vod_douban_score",
            "vod_hits",
            "display_score",
            "display_hits",
            "score_source",
            "vod_class",
            "vod_url_with_player",
            "vod_play_from",
            "vod_play_url",
            "is_short_drama",
        )

    /**
     * Shared by the four non-null Int properties: vod_id, type_id, vod_total and vod_hits.
     * fromJson turns a null result from it into an error rather than a 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "vodId")

    /**
     * Used for every optional String property, so a JSON null is kept as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "typeName")

    /**
     * Used for the fourteen required String properties, vod_name through vod_year. fromJson
     * rejects a null result from it with Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vodName")

    /**
     * Only vod_douban_score is read through this primitive Double adapter.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "vodDoubanScore")

    /**
     * Boxed Double type, so that display_score can hold a JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "displayScore")

    /**
     * Boxed Int type, so that display_hits can hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "displayHits")

    /**
     * Each element is decoded by whatever adapter Moshi supplies for PlaySourceDto, and the list
     * itself may be null.
     */
    private val nullableListOfPlaySourceDtoAdapter: JsonAdapter<List<PlaySourceDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlaySourceDto::class.java,
            ),
            emptySet(),
            "vodUrlWithPlayer",
        )

    /**
     * Reads the is_short_drama key into the isTellaTo property; the boxed type allows null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

    @Volatile
    private var constructorRef: Constructor<VodInfoDto>? = null

    /**
     * Fixed label for debugging output; 32 is only the builder's initial capacity.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter").append('(').append("VodInfoDto").append(')')
        }

    /**
     * Returns a VodInfoDto or throws. A JSON null for any non-null property ends the read with the
     * exception built by Util.unexpectedNull, which names both the property and the JSON key along
     * with the reader's path.
     */
    override fun fromJson(reader: JsonReader): VodInfoDto {
        // Primitive locals start at zero only as placeholders. When their key is absent the mask
        // bit stays set, and the constructor's default is meant to replace this zero.
        var vodId: Int = 0
        var typeId: Int = 0
        var typeName: String? = null
        // Required strings are held in nullable locals because an absent key leaves them null
        // until the end of the object.
        var vodName: String? = null
        var vodSub: String? = null
        var vodPic: String? = null
        var vodPicThumb: String? = null
        var vodPicSlide: String? = null
        var vodActor: String? = null
        var vodDirector: String? = null
        var vodWriter: String? = null
        var vodBlurb: String? = null
        var vodContent: String? = null
        var vodRemarks: String? = null
        var vodArea: String? = null
        var vodLang: String? = null
        var vodYear: String? = null
        var vodTotal: Int = 0
        var vodDoubanScore: Double = 0.0
        var vodHits: Int = 0
        var displayScore: Double? = null
        var displayHits: Int? = null
        var scoreSource: String? = null
        var vodClass: String? = null
        var vodUrlWithPlayer: List<PlaySourceDto>? = null
        var vodPlayFrom: String? = null
        var vodPlayUrl: String? = null
        var isTellaTo: Boolean? = null
        // -1 has all 32 bits set, and each of the 28 known keys clears bit i for its options index
        // i. After the loop, a set bit among the low 28 means that key never appeared, while the
        // top four bits always stay set.
        var mask0: Int = -1

        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value and clears an
        // already-cleared bit, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // must be skipped. This drops unknown keys without error, even when their
                    // value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vodId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodId", "vod_id", reader)
                    // 0b0000_0001.inv() has every bit set except bit 0, so this AND clears only
                    // the vod_id bit.
                    mask0 = mask0 and 0b0000_0001.inv()
                }

                1 -> {
                    typeId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("typeId", "type_id", reader)
                    mask0 = mask0 and 0b0000_0010.inv()
                }

                2 -> {
                    // An explicit JSON null still clears the bit, so null reaches the constructor
                    // as given. An absent type_name instead leaves bit 2 set and lets the
                    // constructor default apply.
                    typeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0000_0100.inv()
                }

                3 -> {
                    vodName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodName", "vod_name", reader)
                    mask0 = mask0 and 0b0000_1000.inv()
                }

                4 -> {
                    vodSub =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodSub", "vod_sub", reader)
                    mask0 = mask0 and 0b0001_0000.inv()
                }

                5 -> {
                    vodPic =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodPic", "vod_pic", reader)
                    mask0 = mask0 and 0b0010_0000.inv()
                }

                6 -> {
                    vodPicThumb =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodPicThumb", "vod_pic_thumb", reader)
                    mask0 = mask0 and 0b0100_0000.inv()
                }

                7 -> {
                    vodPicSlide =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodPicSlide", "vod_pic_slide", reader)
                    mask0 = mask0 and 0b1000_0000.inv()
                }

                8 -> {
                    vodActor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodActor", "vod_actor", reader)
                    // Bit numbering continues past the first byte: vod_actor at index 8 clears bit
                    // 8.
                    mask0 = mask0 and 0b0001_0000_0000.inv()
                }

                9 -> {
                    vodDirector =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodDirector", "vod_director", reader)
                    mask0 = mask0 and 0b0010_0000_0000.inv()
                }

                10 -> {
                    vodWriter =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodWriter", "vod_writer", reader)
                    mask0 = mask0 and 0b0100_0000_0000.inv()
                }

                11 -> {
                    vodBlurb =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodBlurb", "vod_blurb", reader)
                    mask0 = mask0 and 0b1000_0000_0000.inv()
                }

                12 -> {
                    vodContent =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodContent", "vod_content", reader)
                    mask0 = mask0 and 0b0001_0000_0000_0000.inv()
                }

                13 -> {
                    vodRemarks =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodRemarks", "vod_remarks", reader)
                    mask0 = mask0 and 0b0010_0000_0000_0000.inv()
                }

                14 -> {
                    vodArea =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodArea", "vod_area", reader)
                    mask0 = mask0 and 0b0100_0000_0000_0000.inv()
                }

                15 -> {
                    vodLang =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodLang", "vod_lang", reader)
                    mask0 = mask0 and 0b1000_0000_0000_0000.inv()
                }

                16 -> {
                    vodYear =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodYear", "vod_year", reader)
                    mask0 = mask0 and 0b0001_0000_0000_0000_0000.inv()
                }

                17 -> {
                    vodTotal =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodTotal", "vod_total", reader)
                    mask0 = mask0 and 0b0010_0000_0000_0000_0000.inv()
                }

                18 -> {
                    vodDoubanScore =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vodDoubanScore",
                                "vod_douban_score",
                                reader,
                            )
                    mask0 = mask0 and 0b0100_0000_0000_0000_0000.inv()
                }

                19 -> {
                    vodHits =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vodHits", "vod_hits", reader)
                    mask0 = mask0 and 0b1000_0000_0000_0000_0000.inv()
                }

                20 -> {
                    // Branches 20 to 27 all use nullable adapters, so none of them throws on a
                    // JSON null; they only record that the key was present.
                    displayScore = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0001_0000_0000_0000_0000_0000.inv()
                }

                21 -> {
                    displayHits = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0010_0000_0000_0000_0000_0000.inv()
                }

                22 -> {
                    scoreSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0100_0000_0000_0000_0000_0000.inv()
                }

                23 -> {
                    vodClass = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1000_0000_0000_0000_0000_0000.inv()
                }

                24 -> {
                    vodUrlWithPlayer = nullableListOfPlaySourceDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0001_0000_0000_0000_0000_0000_0000.inv()
                }

                25 -> {
                    vodPlayFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0010_0000_0000_0000_0000_0000_0000.inv()
                }

                26 -> {
                    vodPlayUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0100_0000_0000_0000_0000_0000_0000.inv()
                }

                27 -> {
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    // Index 27 clears bit 27, the highest of the 28 tracked bits.
                    mask0 = mask0 and 0b1000_0000_0000_0000_0000_0000_0000.inv()
                }
            }
        }
        // Consumes the closing brace; a malformed end of object throws from the reader.
        reader.endObject()
        // All 28 properties present: call the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones using the bit mask.
        if (mask0 == 0b1111_0000_0000_0000_0000_0000_0000_0000.toInt()) {
            // Reached only when bits 0 to 27 are all clear, meaning every key was read. Each
            // required String came through stringAdapter with a null check, so the as String casts
            // cannot fail here. For example, a complete object leaves mask0 at 0xF0000000 as an
            // Int, which equals the compared literal.
            return VodInfoDto(
                vodId = vodId,
                typeId = typeId,
                typeName = typeName,
                vodName = vodName as String,
                vodSub = vodSub as String,
                vodPic = vodPic as String,
                vodPicThumb = vodPicThumb as String,
                vodPicSlide = vodPicSlide as String,
                vodActor = vodActor as String,
                vodDirector = vodDirector as String,
                vodWriter = vodWriter as String,
                vodBlurb = vodBlurb as String,
                vodContent = vodContent as String,
                vodRemarks = vodRemarks as String,
                vodArea = vodArea as String,
                vodLang = vodLang as String,
                vodYear = vodYear as String,
                vodTotal = vodTotal,
                vodDoubanScore = vodDoubanScore,
                vodHits = vodHits,
                displayScore = displayScore,
                displayHits = displayHits,
                scoreSource = scoreSource,
                vodClass = vodClass,
                vodUrlWithPlayer = vodUrlWithPlayer,
                vodPlayFrom = vodPlayFrom,
                vodPlayUrl = vodPlayUrl,
                isTellaTo = isTellaTo,
            )
        } else {
            // For example, an object missing only type_name and vod_hits keeps bits 2 and 19, so
            // mask0 is 0xF0080004 and this path runs. The parameter list mirrors the DTO's 28
            // constructor parameters in order. Non-null numbers use Integer.TYPE and Double.TYPE,
            // nullable ones use boxed classes, and the list is followed by the Int mask and
            // Moshi's marker class. MutableList::class.java is java.util.List at runtime.
            val localConstructor: Constructor<VodInfoDto> =
                this.constructorRef
                    ?: VodInfoDto::class.java
                        .getDeclaredConstructor(
                            Integer.TYPE,
                            Integer.TYPE,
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
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Integer.TYPE,
                            java.lang.Double.TYPE,
                            Integer.TYPE,
                            Double::class.javaObjectType,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            MutableList::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // Arguments follow the same order as the parameter types above. Absent required
            // strings are passed as null and absent numbers as 0, and the mask tells the
            // constructor which parameters should take their declared defaults. The final null
            // fills the marker slot. An exception thrown inside the constructor arrives wrapped by
            // reflection.
            return localConstructor.newInstance(
                vodId,
                typeId,
                typeName,
                vodName,
                vodSub,
                vodPic,
                vodPicThumb,
                vodPicSlide,
                vodActor,
                vodDirector,
                vodWriter,
                vodBlurb,
                vodContent,
                vodRemarks,
                vodArea,
                vodLang,
                vodYear,
                vodTotal,
                vodDoubanScore,
                vodHits,
                displayScore,
                displayHits,
                scoreSource,
                vodClass,
                vodUrlWithPlayer,
                vodPlayFrom,
                vodPlayUrl,
                isTellaTo,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under the same key that fromJson reads. Whether a null-valued key
     * appears depends on the writer's serializeNulls setting. When that setting is off, those keys
     * are omitted, and a later fromJson takes the absent-key path for them.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: VodInfoDto?,
    ) {
        // This adapter does not handle null itself; callers wrap it with nullSafe() to write a
        // nullable VodInfoDto.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Key order here matches the options table, although fromJson does not depend on order.
        writer.beginObject()
        writer.name("vod_id")
        intAdapter.toJson(writer, value_.vodId)
        writer.name("type_id")
        intAdapter.toJson(writer, value_.typeId)
        writer.name("type_name")
        nullableStringAdapter.toJson(writer, value_.typeName)
        writer.name("vod_name")
        stringAdapter.toJson(writer, value_.vodName)
        writer.name("vod_sub")
        stringAdapter.toJson(writer, value_.vodSub)
        writer.name("vod_pic")
        stringAdapter.toJson(writer, value_.vodPic)
        writer.name("vod_pic_thumb")
        stringAdapter.toJson(writer, value_.vodPicThumb)
        writer.name("vod_pic_slide")
        stringAdapter.toJson(writer, value_.vodPicSlide)
        writer.name("vod_actor")
        stringAdapter.toJson(writer, value_.vodActor)
        writer.name("vod_director")
        stringAdapter.toJson(writer, value_.vodDirector)
        writer.name("vod_writer")
        stringAdapter.toJson(writer, value_.vodWriter)
        writer.name("vod_blurb")
        stringAdapter.toJson(writer, value_.vodBlurb)
        writer.name("vod_content")
        stringAdapter.toJson(writer, value_.vodContent)
        writer.name("vod_remarks")
        stringAdapter.toJson(writer, value_.vodRemarks)
        writer.name("vod_area")
        stringAdapter.toJson(writer, value_.vodArea)
        writer.name("vod_lang")
        stringAdapter.toJson(writer, value_.vodLang)
        writer.name("vod_year")
        stringAdapter.toJson(writer, value_.vodYear)
        writer.name("vod_total")
        intAdapter.toJson(writer, value_.vodTotal)
        writer.name("vod_douban_score")
        // Writes the primitive score even when it is 0.0, so a default score is still emitted.
        doubleAdapter.toJson(writer, value_.vodDoubanScore)
        writer.name("vod_hits")
        intAdapter.toJson(writer, value_.vodHits)
        writer.name("display_score")
        nullableDoubleAdapter.toJson(writer, value_.displayScore)
        writer.name("display_hits")
        nullableIntAdapter.toJson(writer, value_.displayHits)
        writer.name("score_source")
        nullableStringAdapter.toJson(writer, value_.scoreSource)
        writer.name("vod_class")
        nullableStringAdapter.toJson(writer, value_.vodClass)
        writer.name("vod_url_with_player")
        // List elements are written by the PlaySourceDto adapter that Moshi resolved.
        nullableListOfPlaySourceDtoAdapter.toJson(writer, value_.vodUrlWithPlayer)
        writer.name("vod_play_from")
        nullableStringAdapter.toJson(writer, value_.vodPlayFrom)
        writer.name("vod_play_url")
        nullableStringAdapter.toJson(writer, value_.vodPlayUrl)
        // The isTellaTo property goes out under the is_short_drama key, the same pairing fromJson
        // reads at index 27.
        writer.name("is_short_drama")
        nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
        // Closes the object opened above; every value written before this point must be complete
        // or the writer throws.
        writer.endObject()
    }
}
