/*
 * Converts between JSON objects and PlayerWatermarkDto with Moshi. fromJson walks the object once,
 * sending each known key by its index to one of four value adapters and clearing that key's bit in
 * a mask, while unknown keys are skipped. When all seven keys appeared it uses the plain
 * constructor; otherwise it passes the mask to a cached defaults constructor. toJson writes all
 * seven keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.watermark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerWatermarkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerWatermarkDto>() {
    /**
     * Order matters: selectName returns the position in this list, and both the when branches and
     * the mask bits (bit i for index i) follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled", "type", "image_url", "text", "opacity", "size", "scopes"
    )

    /**
     * javaObjectType asks for the boxed Boolean, so that a JSON null can be read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    /**
     * Shared by the four String fields: type, image_url, text and size.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "opacity")
    /**
     * Parameterized as List<String> so that the elements are read as strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "scopes"
        )

    /**
     * Caches the reflective constructor lookup; racing first calls each store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerWatermarkDto>? = null

    override fun fromJson(reader: JsonReader): PlayerWatermarkDto {
        var enabled: Boolean? = null
        var type: String? = null
        var imageUrl: String? = null
        var text: String? = null
        var opacity: Int? = null
        var size: String? = null
        var scopes: List<String>? = null
        // Starts with all bits set; each key that is read clears one of the low seven bits.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and clearing its bit again
                    // changes nothing.
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    opacity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    scopes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed so that parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // every parameter was read, no defaults needed
        if (mask == -128) {
            // Reached only when all seven keys appeared, since clearing bits 0x01 through 0x40
            // from -1 gives -128.
            return PlayerWatermarkDto(
                enabled,
                type,
                imageUrl,
                text,
                opacity,
                size,
                scopes,
            )
        }

        // The parameter types must match the defaults constructor exactly: boxed Boolean and Int
        // for the nullable fields, the raw List, then the primitive int mask and the marker class.
        val localCtor = constructorRef ?: PlayerWatermarkDto::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: with only "enabled" and "opacity" present, mask is -1 & ~0x01 & ~0x10 = -18.
        // The bits for type, image_url, text, size and scopes stay set, so those fields take their
        // null defaults, and the final null fills the marker slot.
        return localCtor.newInstance(
            enabled,
            type,
            imageUrl,
            text,
            opacity,
            size,
            scopes,
            mask,
            null,
        )
    }

    /**
     * The key order matches the options list; null fields are emitted or dropped according to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlayerWatermarkDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("opacity")
        nullableIntAdapter.toJson(writer, value.opacity)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value.size)
        writer.name("scopes")
        nullableListOfStringAdapter.toJson(writer, value.scopes)
        writer.endObject()
    }

    /**
     * A capacity of 40 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PlayerWatermarkDto").append(')')
    }
}
