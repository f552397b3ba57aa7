/*
 * Converts ApiAckDto to and from JSON. fromJson reads the "_ack" key through a nullable Boolean
 * adapter and records in a bit mask whether the key appeared. It then builds the object either
 * through the plain constructor or through a cached reflective constructor that receives the mask.
 * toJson writes the single "_ack" key.
 */
package com.pelrarix.bwandroidvideo.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiAckDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAckDto>() {
    /**
     * selectName returns 0 for "_ack" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_ack")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ack")

    @Volatile
    private var constructorRef: Constructor<ApiAckDto>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiAckDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAckDto {
        var ack: Boolean? = null
        // All bits set means every parameter is still missing; reading "_ack" clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null yields a null ack but still counts as present.
                    ack = nullableBooleanAdapter.fromJson(reader)
                    // Clear the bit of the first parameter to mark it as present.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was seen, mask0 is -2, which equals 0x00000001.inv(), so the read value goes
        // straight to the constructor.
        if (mask0 == 0x00000001.inv()) {
            return ApiAckDto(ack)
        } else {
            // If the key was absent, mask0 stays -1 and the (Boolean, Int, marker) constructor is
            // given the mask so the declared default applies. The lookup result is cached in the
            // volatile field; two threads may both look it up, and each then stores an equivalent
            // constructor.
            val localConstructor: Constructor<ApiAckDto>? = constructorRef
            if (localConstructor == null) {
                val constructorParams = arrayOf(
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                val localConstructor2: Constructor<ApiAckDto> = ApiAckDto::class.java.getDeclaredConstructor(
                    *constructorParams
                )
                constructorRef = localConstructor2
                return localConstructor2.newInstance(ack, mask0, null)
            } else {
                return localConstructor.newInstance(ack, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiAckDto?) {
        if (value == null) {
            // A null value throws; callers must wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_ack")
        nullableBooleanAdapter.toJson(writer, value.ack)
        writer.endObject()
    }
}
