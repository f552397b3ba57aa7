/*
 * Converts ShortsFeedDto to and from a JSON object with six optional keys. Each key goes through a
 * nullable Moshi adapter for its Int, String, List or Boolean type, and feedPath and order share
 * the String adapter. fromJson records in a bit mask which keys appeared. A fully populated object
 * goes through the ordinary constructor, and any other through a reflected default-argument
 * constructor cached in constructorRef. toJson writes every property under its own name, null or
 * not.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShortsFeedDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShortsFeedDto>() {
    /**
     * Positions in this list are the selectName results 0 to 5 handled in fromJson, and they line
     * up with mask bits 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionId", "feedPath",
        "typeIds", "playCodes", "order", "autoPlay")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sectionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "feedPath")

    /**
     * Requested as a parameterized List<Int> type so that Moshi resolves an adapter for the boxed
     * Integer elements.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "typeIds")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "playCodes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoPlay")

    @Volatile
    private var constructorRef: Constructor<ShortsFeedDto>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ShortsFeedDto").append(')') }

    override fun fromJson(reader: JsonReader): ShortsFeedDto {
        var sectionId: Int? = null
        var feedPath: String? = null
        var typeIds: List<Int>? = null
        var playCodes: List<String>? = null
        var order: String? = null
        var autoPlay: Boolean? = null
        // Each branch below clears one bit, from sectionId at bit 0 to autoPlay at bit 5. A key
        // present with JSON null still clears its bit, so an explicit null is kept rather than
        // replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sectionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    feedPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    typeIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    playCodes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    order = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    autoPlay = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, reached only when all six keys were
        // read. For example, an object with just sectionId and autoPlay leaves bits 1 to 4 set,
        // gives a mask of 0xffffffde, and takes the else path.
        if (mask0 == 0xffffffc0.toInt()) {
            return ShortsFeedDto(
                sectionId = sectionId,
                feedPath = feedPath,
                typeIds = typeIds,
                playCodes = playCodes,
                order = order,
                autoPlay = autoPlay
            )
        } else {
            // The parameter types mirror the properties in declaration order, followed by the Int
            // mask and the marker. List erases to List::class.java, and the nullable Int and
            // Boolean need their boxed classes, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<ShortsFeedDto> = this.constructorRef ?:
                ShortsFeedDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, List::class.java, List::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                sectionId,
                feedPath,
                typeIds,
                playCodes,
                order,
                autoPlay,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null; callers needing that must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ShortsFeedDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null properties, and whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("sectionId")
        nullableIntAdapter.toJson(writer, value_.sectionId)
        writer.name("feedPath")
        nullableStringAdapter.toJson(writer, value_.feedPath)
        writer.name("typeIds")
        nullableListOfIntAdapter.toJson(writer, value_.typeIds)
        writer.name("playCodes")
        nullableListOfStringAdapter.toJson(writer, value_.playCodes)
        writer.name("order")
        nullableStringAdapter.toJson(writer, value_.order)
        writer.name("autoPlay")
        nullableBooleanAdapter.toJson(writer, value_.autoPlay)
        writer.endObject()
    }
}
