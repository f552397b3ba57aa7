/*
 * Converts a UserUpdateRequest to and from a JSON object with the keys "nickname" and "avatar",
 * both required non-null strings. fromJson walks the object once, matching each key against the
 * precomputed options and reading every value through the one String adapter. It builds the
 * request only after the object is closed. toJson rejects a null value and writes both keys in a
 * fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserUpdateRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "nickname", "avatar"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "nickname"
    )

    override fun fromJson(reader: JsonReader): UserUpdateRequest {
        var nickname: String? = null
        var avatar: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, which is
            // skipped along with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> nickname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                1 -> avatar = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the JSON leaves its variable null and raises a missing-property error
        // here, whereas an explicit JSON null has already failed inside the loop.
        return UserUpdateRequest(
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserUpdateRequest)"
}
