/*
 * Converts HomeAdMaterial to and from a JSON object whose keys equal the property names. All five
 * properties have defaults, so fromJson clears one of bits 0 to 4 of mask0 as each key is read. If
 * every key was present, it calls the plain constructor. Otherwise it calls the cached Kotlin
 * defaults constructor with the mask. toJson writes all five keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeAdMaterialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeAdMaterial>() {
    /**
     * The index of each key here is the when branch in fromJson that handles it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("imageUrl", "targetType", "targetId", "html", "imageHeight")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "imageUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "targetId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "imageHeight")

    /**
     * Caches the reflectively found defaults constructor; volatile so that a reference stored by
     * one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<HomeAdMaterial>? = null

    /**
     * The capacity of 36 is the exact length of the built string.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("HomeAdMaterial").append(')')
        }

    override fun fromJson(reader: JsonReader): HomeAdMaterial {
        var imageUrl: String? = null
        var targetType: String? = null
        var targetId: String? = null
        var html: String? = null
        // Starts at 0 so the primitive int parameter of the defaults constructor never receives
        // null.
        var imageHeight: Int? = 0
        // Bits 0 to 4 correspond to the five constructor parameters; a cleared bit means the key
        // was read and its default must not be applied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws even though imageUrl defaults to an empty string;
                    // only a missing key falls back to the default.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "imageUrl", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    targetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetType",
                        "targetType", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    targetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    imageHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageHeight",
                        "imageHeight", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // An unmatched name is still pending after selectName returns -1, so the name
                    // and then its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared, so every key appeared and the non-null casts
        // cannot fail.
        if (mask0 == 0xffffffe0.toInt()) {
            return HomeAdMaterial(
                imageUrl = imageUrl as String,
                targetType = targetType as String,
                targetId = targetId,
                html = html,
                imageHeight = imageHeight!!,
            )
        } else {
            // For example, with only imageUrl and targetType present, mask0 is 0xfffffffc. Bits 2
            // to 4 stay set, so the constructor ignores the passed values and uses null, null and
            // 0.
            val localConstructor: Constructor<HomeAdMaterial> =
                this.constructorRef ?: HomeAdMaterial::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                imageUrl,
                targetType,
                targetId,
                html,
                imageHeight,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws; otherwise the five names are written in order, and null values are left
     * to the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: HomeAdMaterial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("targetType")
        stringAdapter.toJson(writer, value_.targetType)
        writer.name("targetId")
        nullableStringAdapter.toJson(writer, value_.targetId)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.name("imageHeight")
        intAdapter.toJson(writer, value_.imageHeight)
        writer.endObject()
    }
}
