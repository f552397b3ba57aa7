/*
 * Reads and writes EditProfileRequest as JSON with Moshi. gender, region and bio are required and
 * non-null: a JSON null fails as soon as it is read, and a missing key fails after the object
 * ends. Only nickname has a default, so bit 3 is the only mask bit ever cleared. When nickname is
 * absent, the adapter calls a default-argument constructor found by reflection and cached between
 * calls. Unknown keys are skipped.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditProfileRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditProfileRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "region", "bio",
        "nickname")

    /**
     * A primitive int adapter, so gender must be a JSON number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "gender")

    /**
     * Shared by region and bio. It is non-null, so a JSON null for either one throws
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "region")

    /**
     * Accepts null, so "nickname": null is let through and still counts as the key being present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nickname")

    @Volatile
    private var constructorRef: Constructor<EditProfileRequest>? = null

    /**
     * 40 is the exact result length: a 21-character prefix, an 18-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("EditProfileRequest").append(")") }

    override fun fromJson(reader: JsonReader): EditProfileRequest {
        var gender: Int? = null
        var region: String? = null
        var bio: String? = null
        var nickname: String? = null
        // Each bit is cleared when the matching defaulted property is present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                1 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region",
                        "region", reader)
                2 -> bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio",
                        reader)
                3 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 is the inverse of 8, which clears bit 3, the position of nickname
                    // in the constructor's parameter list.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only if nickname was seen. Required properties never touch
        // the mask, so their presence is checked separately below.
        if (mask0 == 0xfffffff7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return EditProfileRequest(
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                region = region ?: throw Util.missingProperty("region", "region", reader),
                bio = bio ?: throw Util.missingProperty("bio", "bio", reader),
                nickname = nickname
            )
        } else {
            // The parameter list is the four properties, one mask int and the marker. Here the
            // mask passed is -1, and bit 3 being set makes the constructor use nickname's default.
            val localConstructor: Constructor<EditProfileRequest> = this.constructorRef ?:
                    EditProfileRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            return localConstructor.newInstance(
                gender ?: throw Util.missingProperty("gender", "gender", reader),
                region ?: throw Util.missingProperty("region", "region", reader),
                bio ?: throw Util.missingProperty("bio", "bio", reader),
                nickname,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EditProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("bio")
        stringAdapter.toJson(writer, value_.bio)
        // A null nickname reaches the writer as a null value. Whether the name stays in the output
        // depends on the writer's serializeNulls setting.
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.endObject()
    }
}
