/*
 * Converts ResetPasswordRequest to and from a JSON object with keys email, code and new_password,
 * all read and written through one Moshi String adapter. Every property is required: fromJson
 * skips unknown keys but throws when any value is JSON null or any key is absent. It then calls
 * the constructor directly, since there are no optional values to track. toJson writes the three
 * keys in a fixed order and rejects a null value.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResetPasswordRequest>() {
    /**
     * selectName returns 0, 1 or 2 by this order, matching the when branches; reordering means
     * changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "code",
            "new_password",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordRequest)"

    override fun fromJson(reader: JsonReader): ResetPasswordRequest {
        var email: String? = null
        var code: String? = null
        var newPassword: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // The first name in the error is the Kotlin property and the second the JSON key;
                // they differ only for this field.
                2 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword", "new_password", reader)
            }
        }
        reader.endObject()

        // No mask or reflective constructor is needed because every property must be supplied; the
        // checks run in order, so with several keys missing the error names email first.
        return ResetPasswordRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ResetPasswordRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("new_password")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }
}
