/*
 * Converts ActivityPageImageDto to and from a JSON object with the keys image_url, width, height,
 * action_type and action_params. fromJson matches each key by its index in options and reads the
 * value through a shared nullable String, Int or Map adapter. It clears one bit of mask0 for each
 * key seen and skips unknown keys. When all five keys appeared it calls the constructor directly;
 * otherwise a cached default-filling constructor receives the mask. toJson writes all five keys in
 * a fixed order.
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
 * JsonAdapter for [ActivityPageImageDto].
 */
class ActivityPageImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPageImageDto>() {

    /**
     * 42 is the length of "GeneratedJsonAdapter(ActivityPageImageDto)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ActivityPageImageDto").append(')')
    }

    /**
     * The order here fixes the index that selectName returns, from 0 for image_url through 4 for
     * action_params, matching the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("image_url", "width", "height", "action_type", "action_params")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Int::class.javaObjectType gives the boxed type, so a JSON null decodes to null instead of
     * failing; the same adapter serves both width and height.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    /**
     * Values are typed as Any, so Moshi's object adapter decodes them as String, Double, Boolean,
     * List, Map or null; a JSON 3 arrives as 3.0.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "actionParams")

    @Volatile
    private var constructorRef: Constructor<ActivityPageImageDto>? = null

    override fun fromJson(reader: JsonReader): ActivityPageImageDto? {
        var imageUrl: String? = null
        var width: Int? = null
        var height: Int? = null
        var actionType: String? = null
        var actionParams: Map<String, Any?>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, and its bit is
            // already clear.
            when (reader.selectName(this.options)) {
                0 -> {
					imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
				}
                1 -> {
					width = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
				}
                2 -> {
					height = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
				}
                3 -> {
					actionType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
				}
                4 -> {
					actionParams = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
				}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 cleared, meaning all five keys appeared. For example, seeing
        // only image_url and width leaves -1 & ~1 & ~2 = 0xfffffffc. The else branch then runs,
        // and height, actionType and actionParams take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return ActivityPageImageDto(
				imageUrl = imageUrl,
				width = width,
				height = height,
				actionType = actionType,
				actionParams = actionParams
            )
        } else {
            val localConstructor = this.constructorRef ?:
                ActivityPageImageDto::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, which only distinguishes this
            // constructor's signature.
            return localConstructor.newInstance(
				imageUrl,
				width,
				height,
				actionType,
				actionParams,
				mask0,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivityPageImageDto?) {
        if (value == null) {
            // Null input throws rather than producing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go to the writer like any other value; whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value.height)
        writer.name("action_type")
        this.nullableStringAdapter.toJson(writer, value.actionType)
        writer.name("action_params")
        this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value.actionParams)
        writer.endObject()
    }
}
