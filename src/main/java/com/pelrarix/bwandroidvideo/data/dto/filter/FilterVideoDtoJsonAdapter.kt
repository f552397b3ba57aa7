/*
 * Converts between JSON objects with snake_case keys and FilterVideoDto instances through Moshi.
 * fromJson walks the object once. It matches each key against the options table by index, decodes
 * the value with one of six delegate adapters, and clears that field's bit in a mask. It then
 * builds the DTO with the plain constructor when all ten keys appeared, or with the reflective
 * default-arguments constructor otherwise. toJson writes the same ten keys in table order, and the
 * cached constructor is the only state kept between calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON 适配器，用于序列化/反序列化 [FilterVideoDto]。
 */
class FilterVideoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FilterVideoDto>() {

    /**
     * Reflective constructor, looked up on the first read that lacks a key and reused afterwards.
     * It is volatile so that a value stored by one thread is seen by others; two threads racing
     * here at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<FilterVideoDto>? = null

    /**
     * Key order fixes the indexes selectName returns, which fromJson matches as branches 0 to 9
     * and pairs with mask bits 1, 2, 4 … 0x200, so reordering keys means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "vod_id", "vod_name", "vod_pic", "vod_remarks", "vod_score",
        "display_score", "vod_actor", "vod_area", "corner_tags", "is_short_drama"
    )

    /**
     * The third argument is the property name Moshi reports in errors; this adapter decodes vod_id
     * into a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vodId")
    /**
     * Shared by vod_name and vod_pic, both required non-null strings, even though its label names
     * only vodName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vodName")
    /**
     * Shared by vod_remarks, vod_actor and vod_area, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vodRemarks")
    /**
     * Uses the boxed Double type so a JSON null can be held; shared by vod_score and
     * display_score.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "vodScore")
    /**
     * The List type is built with Types so Moshi can resolve CornerTagDto as the element type of
     * corner_tags.
     */
    private val nullableCornerTagsAdapter = moshi.adapter<List<CornerTagDto>?>(
        Types.newParameterizedType(List::class.java, CornerTagDto::class.java), emptySet(), "cornerTags"
    )
    /**
     * Uses the boxed Boolean type so is_short_drama can be null; it fills the isTellaTo property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTellaTo")

    /**
     * Capacity 36 is the exact length of "GeneratedJsonAdapter(FilterVideoDto)": 21 for the
     * prefix, 14 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterVideoDto").append(')')
    }

    /**
     * Reads one JSON object. Keys not in options are skipped, and a later duplicate key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): FilterVideoDto {
        var vodId: Int? = 0
        var vodName: String? = null
        var vodPic: String? = null
        var vodRemarks: String? = null
        var vodScore: Double? = null
        var displayScore: Double? = null
        var vodActor: String? = null
        var vodArea: String? = null
        var cornerTags: List<CornerTagDto>? = null
        var isTellaTo: Boolean? = null
        // 每读到一个字段就清掉对应的位；仍置位的参数使用构造函数默认值
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this required field throws a JsonDataException that names
                    // both the property and the JSON key, with the reader's path; vod_name and
                    // vod_pic behave the same way.
                    vodId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId", "vod_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    vodName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodName", "vod_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    vodPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodPic", "vod_pic", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Nullable fields accept JSON null yet still clear their bit, so an explicit
                    // null overrides any constructor default while an absent key keeps it.
                    vodRemarks = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    vodScore = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    displayScore = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    vodActor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    vodArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    cornerTags = nullableCornerTagsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // 十个字段全部出现时直接调用主构造函数
        if (mask0 == -1024) {
            // Ten cleared bits leave -1 & ~0x3FF = -1024, meaning every key was read. The casts
            // hold because the three required branches throw on null before clearing their bits.
            return FilterVideoDto(
                vodId as Int,
                vodName as String,
                vodPic as String,
                vodRemarks,
                vodScore,
                displayScore,
                vodActor,
                vodArea,
                cornerTags,
                isTellaTo
            )
        }
        // Any missing key keeps its bit set. For example, a payload lacking only vod_area gives
        // -1024 | 0x80 = -896, so vodArea alone takes its declared default. The lookup lists the
        // ten parameter types, followed by the Int mask and the marker type that Kotlin's
        // default-arguments constructor takes.
        val localConstructor: Constructor<FilterVideoDto> = this.constructorRef
            ?: FilterVideoDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; values passed for parameters whose bit is
        // still set are ignored in favour of their defaults.
        return localConstructor.newInstance(
            vodId,
            vodName,
            vodPic,
            vodRemarks,
            vodScore,
            displayScore,
            vodActor,
            vodArea,
            cornerTags,
            isTellaTo,
            mask0,
            null
        )
    }

    /**
     * Accepts only non-null values; callers that may pass null need nullSafe(), as the exception
     * message says.
     */
    override fun toJson(writer: JsonWriter, value: FilterVideoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys in the options order; for null values Moshi's writer drops the key
        // unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("vod_id")
        intAdapter.toJson(writer, value.vodId)
        writer.name("vod_name")
        stringAdapter.toJson(writer, value.vodName)
        writer.name("vod_pic")
        stringAdapter.toJson(writer, value.vodPic)
        writer.name("vod_remarks")
        nullableStringAdapter.toJson(writer, value.vodRemarks)
        writer.name("vod_score")
        nullableDoubleAdapter.toJson(writer, value.vodScore)
        writer.name("display_score")
        nullableDoubleAdapter.toJson(writer, value.displayScore)
        writer.name("vod_actor")
        nullableStringAdapter.toJson(writer, value.vodActor)
        writer.name("vod_area")
        nullableStringAdapter.toJson(writer, value.vodArea)
        writer.name("corner_tags")
        nullableCornerTagsAdapter.toJson(writer, value.cornerTags)
        // is_short_drama is written from isTellaTo, the reverse of branch 9 in fromJson.
        writer.name("is_short_drama")
        nullableBooleanAdapter.toJson(writer, value.isTellaTo)
        writer.endObject()
    }
}
