/*
 * Converts WsReasonDto to and from a JSON object with the single key reason. fromJson records in a
 * mask whether the key appeared and picks the constructor from that mask; toJson always writes the
 * key.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ConstructorParameterNaming", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "PrivatePropertyName", "LongLine", "ReplaceArrayOfWithLiteral")
class WsReasonDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsReasonDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    @Volatile
    private var constructorRef: Constructor<WsReasonDto>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WsReasonDto").append(')')
    }

    override fun fromJson(reader: JsonReader): WsReasonDto {
        reader.beginObject()
        // The mask stays -1 while reason is absent; finding the key sets it to 0xfffffffe, which
        // marks bit 0 as supplied.
        var mask = -1
        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // When the key is present, even as a JSON null, the plain constructor is used with the
        // value that was read.
        if (mask == 0xfffffffe.toInt()) {
            return WsReasonDto(
                reason = reason
            )
        }
        // When the key is absent, mask -1 leaves bit 0 set, so this constructor falls back to the
        // declared default of reason, which is null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: WsReasonDto::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(reason, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: WsReasonDto?) {
        // A null input throws; callers writing optional values must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
