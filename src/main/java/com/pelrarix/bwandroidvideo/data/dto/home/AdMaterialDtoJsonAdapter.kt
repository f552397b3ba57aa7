/*
 * Converts AdMaterialDto to and from a JSON object whose five keys match the property names
 * exactly. fromJson reads the four String fields and imageHeight through two shared nullable
 * adapters, tracks seen keys in mask0 and ignores any other key. A complete object uses the
 * constructor directly. A partial one goes through a cached constructor that fills defaults for
 * the bits still set. toJson throws on null input and otherwise writes every key.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [AdMaterialDto].
 */
class AdMaterialDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdMaterialDto>() {

    /**
     * 35 is the length of "GeneratedJsonAdapter(AdMaterialDto)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdMaterialDto").append(')')
    }

    /**
     * Keys are matched exactly, so a snake_case key such as image_url is unknown here and skipped.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("imageUrl", "targetType", "targetId", "html", "imageHeight")

    /**
     * This one String adapter serves imageUrl, targetType, targetId and html.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "imageHeight")

    @Volatile
    private var constructorRef: Constructor<AdMaterialDto>? = null

    override fun fromJson(reader: JsonReader): AdMaterialDto? {
        var imageUrl: String? = null
        var targetType: String? = null
        var targetId: String? = null
        var html: String? = null
        var imageHeight: Int? = null
        // Starts with every bit set; bit n stands for the nth key in options and is cleared when
        // that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
					imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
				}
                1 -> {
					targetType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
				}
                2 -> {
					targetId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
				}
                3 -> {
					html = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
				}
                4 -> {
					imageHeight = this.nullableIntAdapter.fromJson(reader)
                    // A key with JSON null still clears its bit, so imageHeight becomes null from
                    // the input, which here equals its default.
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
        // For example, {"imageUrl":"a","html":"b"} clears bits 0 and 3, giving 0xfffffff6. That
        // differs from 0xffffffe0, so the reflective path runs with targetType, targetId and
        // imageHeight defaulted to null.
        if (mask0 == 0xffffffe0.toInt()) {
            return AdMaterialDto(
				imageUrl = imageUrl,
				targetType = targetType,
				targetId = targetId,
				html = html,
				imageHeight = imageHeight
            )
        } else {
            // The parameter types must match the data class constructor in order, with Int boxed
            // for imageHeight, or the lookup throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
                AdMaterialDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
				imageUrl,
				targetType,
				targetId,
				html,
				imageHeight,
				mask0,
				null
            )
        }
    }

    /**
     * A null value throws; callers needing null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AdMaterialDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("targetType")
        this.nullableStringAdapter.toJson(writer, value.targetType)
        writer.name("targetId")
        this.nullableStringAdapter.toJson(writer, value.targetId)
        writer.name("html")
        this.nullableStringAdapter.toJson(writer, value.html)
        writer.name("imageHeight")
        this.nullableIntAdapter.toJson(writer, value.imageHeight)
        writer.endObject()
    }
}
