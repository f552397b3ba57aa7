/*
 * Converts VipBuyResultDto to and from a JSON object with one optional key, message. fromJson
 * records in a one-bit mask whether message appeared. If it did, the constructor is called
 * directly; otherwise the reflective defaults constructor cached in constructorRef is used.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class VipBuyResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipBuyResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<VipBuyResultDto>? = null

    override fun fromJson(reader: JsonReader): VipBuyResultDto {
        var messageValue: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageValue = nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFFFE is the int with only bit 0 clear, so this clears the message bit;
                    // an explicit null still counts as present.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()

        // -2 means message was read. With no message key the mask stays -1, and the defaults
        // constructor gives message its default of null.
        return if (mask == -2) {
            VipBuyResultDto(message = messageValue)
        } else {
            val ctor = constructorRef ?: VipBuyResultDto::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            ctor.newInstance(messageValue, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VipBuyResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipBuyResultDto)"
}
