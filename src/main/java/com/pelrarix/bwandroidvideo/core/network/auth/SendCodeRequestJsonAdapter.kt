/*
 * Converts SendCodeRequest to and from a JSON object with keys email and username. fromJson
 * records in a bit mask whether username appeared. If it did, the primary constructor is called
 * directly. Otherwise a cached reflective default-argument constructor is called with the mask, so
 * the class's own default applies. email must be present and non-null or fromJson throws, and
 * toJson writes both keys.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendCodeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendCodeRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "username",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "username",
        )

    @Volatile
    private var constructorRef: Constructor<SendCodeRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SendCodeRequest)"

    override fun fromJson(reader: JsonReader): SendCodeRequest {
        var email: String? = null
        var username: String? = null
        // Bits 0 (email) and 1 (username) start set, and only reading username clears bit 1. -1
        // and -3 gives -3 (binary …11101), so -3 after the loop means username was read, even as
        // an explicit null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()

        // The optional property was present: call the primary constructor directly
        return if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            SendCodeRequest(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                username = username,
            )
        } else {
            // Without username, mask0 stays -1, so the set bit 1 makes the constructor use
            // username's default, which is null in SendCodeRequest.
            val localConstructor =
                constructorRef ?: SendCodeRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                username,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SendCodeRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("username")
        // username is written even when null; whether it shows in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }
}
