/*
 * Converts SearchHitDto to and from JSON objects with Moshi. fromJson matches each key against
 * options by index, decodes it with one of five shared type adapters, and clears that key's bit in
 * a mask. Once the object closes, the mask selects either the plain constructor or a reflective
 * call to the defaults constructor, which is looked up once and kept in constructorRef. toJson
 * writes the fourteen keys back under the same names.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHitDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchHitDto>() {
    /**
     * The index of each name is the value selectName returns. The order must stay in step with
     * when branches 0 to 13 and with the mask bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "vod_id",
            "vod_name",
            "type_id",
            "type_name",
            "vod_pic",
            "vod_remarks",
            "vod_year",
            "vod_area",
            "vod_actor",
            "vod_score",
            "display_score",
            "vod_douban_score",
            "vod_blurb",
            "is_short_drama",
        )

    /**
     * Shared by vodId and typeId. In the same way, stringAdapter serves the three non-null strings
     * and nullableStringAdapter serves the five nullable ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vodId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vodName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vodRemarks")

    /**
     * javaObjectType requests the boxed Double, which can carry a JSON null. The Boolean adapter
     * below does the same.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "vodScore")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

    /**
     * Volatile, so a constructor found on one thread is seen by others. Threads that race may each
     * look it up and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHitDto>? = null

    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(SearchHitDto)") }

    override fun fromJson(reader: JsonReader): SearchHitDto {
        reader.beginObject()
        // Starts with every bit set. Key i clears bit i, so bits still set afterwards mark
        // properties the constructor must fill with defaults.
        var mask = -1
        var vodId: Int = 0
        // Null here means vod_name was never read, because a JSON null for it throws below.
        var vodName: String? = null
        var typeId: Int = 0
        var typeName: String? = null
        var vodPic: String? = null
        var vodRemarks: String? = null
        var vodYear: String? = null
        var vodArea: String? = null
        var vodActor: String? = null
        var vodScore: Double? = null
        var displayScore: Double? = null
        var vodDoubanScore: Double? = null
        var vodBlurb: String? = null
        var isTellaTo: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, skipping both its name and its value keeps the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing vod_id falls back to 0, but an explicit JSON null throws, naming
                    // both the property and the key.
                    vodId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId", "vod_id", reader)
                    // Clears bit 0 only, because 1.inv() is all ones except the lowest bit.
                    mask = mask and (1.inv())
                }
                1 -> {
                    vodName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodName", "vod_name", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    typeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "type_id", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "type_name", reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    vodPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodPic", "vod_pic", reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    // Nullable properties accept a JSON null and still clear their bit.
                    vodRemarks = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    vodYear = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    vodArea = nullableStringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    vodActor = nullableStringAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }
                9 -> {
                    vodScore = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (512.inv())
                }
                10 -> {
                    displayScore = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (1024.inv())
                }
                11 -> {
                    vodDoubanScore = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (2048.inv())
                }
                12 -> {
                    vodBlurb = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4096.inv())
                }
                13 -> {
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (8192.inv())
                }
            }
        }
        reader.endObject()
        // All fourteen fields present: use the primary constructor directly
        if (mask == -16384)
            // -16384 is -1 with its low fourteen bits cleared, so every key was read. The !! calls
            // hold because those three strings were read and a null would have thrown.
            return SearchHitDto(
                vodId = vodId,
                vodName = vodName!!,
                typeId = typeId,
                typeName = typeName!!,
                vodPic = vodPic!!,
                vodRemarks = vodRemarks,
                vodYear = vodYear,
                vodArea = vodArea,
                vodActor = vodActor,
                vodScore = vodScore,
                displayScore = displayScore,
                vodDoubanScore = vodDoubanScore,
                vodBlurb = vodBlurb,
                isTellaTo = isTellaTo,
            )
        // At least one key was absent. For example, input holding only vod_id and vod_name leaves
        // mask = -1 and not 3 = -4. Bits 2 to 13 stay set, so those twelve properties take their
        // declared defaults.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Kotlin's synthetic defaults constructor takes the fourteen properties, an Int
            // bitmask and a marker. The types must match exactly: primitive int for Int, and boxed
            // types for nullable Double and Boolean.
            localConstructor =
                SearchHitDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = localConstructor
        }
        // Values passed for properties whose bit is set are ignored, so a null vodName here
        // becomes the empty-string default. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            vodId,
            vodName,
            typeId,
            typeName,
            vodPic,
            vodRemarks,
            vodYear,
            vodArea,
            vodActor,
            vodScore,
            displayScore,
            vodDoubanScore,
            vodBlurb,
            isTellaTo,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SearchHitDto?,
    ) {
        // Rejects a null value. As the message says, writing nulls needs the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property in declaration order. Nulls reach the writer, whose own
        // serializeNulls setting decides whether they are emitted.
        writer.beginObject()
        writer.name("vod_id")
        intAdapter.toJson(writer, value.vodId)
        writer.name("vod_name")
        stringAdapter.toJson(writer, value.vodName)
        writer.name("type_id")
        intAdapter.toJson(writer, value.typeId)
        writer.name("type_name")
        stringAdapter.toJson(writer, value.typeName)
        writer.name("vod_pic")
        stringAdapter.toJson(writer, value.vodPic)
        writer.name("vod_remarks")
        nullableStringAdapter.toJson(writer, value.vodRemarks)
        writer.name("vod_year")
        nullableStringAdapter.toJson(writer, value.vodYear)
        writer.name("vod_area")
        nullableStringAdapter.toJson(writer, value.vodArea)
        writer.name("vod_actor")
        nullableStringAdapter.toJson(writer, value.vodActor)
        writer.name("vod_score")
        nullableDoubleAdapter.toJson(writer, value.vodScore)
        writer.name("display_score")
        nullableDoubleAdapter.toJson(writer, value.displayScore)
        writer.name("vod_douban_score")
        nullableDoubleAdapter.toJson(writer, value.vodDoubanScore)
        writer.name("vod_blurb")
        nullableStringAdapter.toJson(writer, value.vodBlurb)
        writer.name("is_short_drama")
        nullableBooleanAdapter.toJson(writer, value.isTellaTo)
        writer.endObject()
    }
}
