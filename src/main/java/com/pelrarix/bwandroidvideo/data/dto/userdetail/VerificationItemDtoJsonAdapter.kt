/*
 * Converts VerificationItemDto to and from JSON, mapping grantedAt and expireAt to the keys
 * granted_at and expire_at. fromJson reads each known key through a String or Long adapter, and a
 * JSON null for any of them throws. Each key it reads clears one bit of a mask. It then calls the
 * plain constructor when all six keys appeared, and otherwise the reflective default-filling
 * constructor, which is looked up once and cached in constructorRef. toJson writes all six keys in
 * declaration order and rejects a null value.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VerificationItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationItemDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "title", "icon", "color", "granted_at", "expire_at"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "grantedAt"
    )

    /**
     * Volatile, so a constructor cached by one thread is seen by others; two threads building
     * their first partial object at once may each do the lookup and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VerificationItemDto>? = null

    override fun fromJson(reader: JsonReader): VerificationItemDto {
        var code: String? = null
        var title: String? = null
        var icon: String? = null
        var color: String? = null
        // grantedAt and expireAt start at 0, not null, because newInstance must pass a value for
        // the primitive long parameters even when the key is absent.
        var grantedAt: Long? = 0
        var expireAt: Long? = 0
        // Bit i stands for the i-th property in options order; it starts set and is cleared when
        // that key is read, so a set bit means the constructor must use the default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    grantedAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("grantedAt", "granted_at", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    expireAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expireAt", "expire_at", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the low six bits can be cleared, so 0xffffffc0 means every key was read.
        if (mask == 0xffffffc0.toInt()) {
            // Every property was present in the JSON
            return VerificationItemDto(
                code = code!!,
                title = title!!,
                icon = icon!!,
                color = color!!,
                grantedAt = grantedAt!!,
                expireAt = expireAt!!,
            )
        } else {
            // Some properties are missing: the synthetic constructor fills defaults per mask bit
            var localConstructor: Constructor<VerificationItemDto>? = constructorRef
            if (localConstructor == null) {
                // The parameter list is the six property types, then the Int mask and Kotlin's
                // default-argument marker; a changed property list must be mirrored here and in
                // newInstance.
                localConstructor = VerificationItemDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Long::class.java, Long::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Example: JSON with only code and title gives mask -1 & ~1 & ~2 = 0xfffffffc, so bits
            // 2 to 5 stay set and icon, color, grantedAt and expireAt take their defaults in place
            // of the null or 0 passed.
            return localConstructor.newInstance(
                code, title, icon, color, grantedAt, expireAt, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VerificationItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("granted_at")
        longAdapter.toJson(writer, value.grantedAt)
        writer.name("expire_at")
        longAdapter.toJson(writer, value.expireAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerificationItemDto)"
}
