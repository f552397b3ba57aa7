/*
 * Converts RecommendLabelsMoreDto to and from a JSON object with the keys list and hasMore. It
 * passes the list to a Moshi adapter for List<VideoDto> and the flag to a nullable Boolean
 * adapter. fromJson clears one mask bit for each key it sees. It uses the primary constructor when
 * both keys appeared and the cached default-arguments constructor otherwise. toJson writes both
 * keys in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendLabelsMoreDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendLabelsMoreDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "hasMore")

    private val nullableListOfVideoDtoAdapter: JsonAdapter<List<VideoDto>?> =
        moshi.adapter<List<VideoDto>?>(Types.newParameterizedType(List::class.java, VideoDto::class.java), emptySet(), "list")

    /**
     * The boxed Boolean class is used so that a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasMore")

    @Volatile
    private var constructorRef: Constructor<RecommendLabelsMoreDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecommendLabelsMoreDto)"

    override fun fromJson(reader: JsonReader): RecommendLabelsMoreDto {
        var list: List<VideoDto>?
        var hasMore: Boolean?
        var mask0 = -1
        reader.beginObject()
        list = null
        hasMore = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfVideoDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hasMore = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unmatched keys are consumed and ignored, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. For example, an object with only list leaves
        // 0xfffffffe with bit 1 still set, so the reflective path gives hasMore its declared
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return RecommendLabelsMoreDto(list, hasMore)
        } else {
            // The constructor is stored in the volatile field after the first lookup; its trailing
            // Int and marker parameters receive mask0 and null.
            val localConstructor: Constructor<RecommendLabelsMoreDto> = this.constructorRef ?:
                RecommendLabelsMoreDto::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                list,
                hasMore,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendLabelsMoreDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfVideoDtoAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
