/*
 * Converts RegisterRequest values to and from JSON objects with the snake_case keys in options,
 * using Moshi String adapters for every value. fromJson reads keys in any order into locals and
 * records in a bit mask which of the five optional keys appeared. When all five appeared it calls
 * the primary constructor directly; otherwise it calls a cached reflective constructor that also
 * takes the mask. username and password must be present and non-null or fromJson throws, and
 * toJson writes all seven keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterRequest>() {
    /**
     * selectName returns the position in this list, so branch 0 is username through branch 6 is
     * phone; reordering means renumbering the when branches and mask bits together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "username",
            "password",
            "email",
            "email_code",
            "invite_code",
            "bind_source",
            "phone",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "username",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    @Volatile
    private var constructorRef: Constructor<RegisterRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegisterRequest)"

    override fun fromJson(reader: JsonReader): RegisterRequest {
        var username: String? = null
        var password: String? = null
        var email: String? = null
        var emailCode: String? = null
        var inviteCode: String? = null
        var bindSource: String? = null
        var phone: String? = null
        // Starts with every bit set; reading an optional key clears its bit (email 4, email_code
        // 8, invite_code 0x10, bind_source 0x20, phone 0x40) even when its value is JSON null,
        // while bits 0 and 1 for username and password stay set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here at once, while an absent key is caught only after the
                // loop; a repeated key keeps the last value read.
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    emailCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    inviteCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bindSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // All optional properties were present: call the primary constructor directly
        return if (mask0 == 0xFFFFFF83.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RegisterRequest(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                email = email,
                emailCode = emailCode,
                inviteCode = inviteCode,
                bindSource = bindSource,
                phone = phone,
            )
        } else {
            // Some optional key was absent: with only phone missing, mask0 is 0xFFFFFFC3 (0x40
            // still set). Kotlin's default-argument constructor takes the seven values, the mask
            // and a marker, and uses a parameter's default wherever its bit is set.
            val localConstructor =
                constructorRef ?: RegisterRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                username ?: throw Util.missingProperty("username", "username", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                email,
                emailCode,
                inviteCode,
                bindSource,
                phone,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RegisterRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        // Optional fields are written even when null; whether the name and null reach the output
        // depends on the writer's serializeNulls setting.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, value_.emailCode)
        writer.name("invite_code")
        nullableStringAdapter.toJson(writer, value_.inviteCode)
        writer.name("bind_source")
        nullableStringAdapter.toJson(writer, value_.bindSource)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
