/*
 * Converts VipBuyRequest to and from a JSON object with the single required key package_id.
 * fromJson rejects both an explicit null and a missing key. Because packageId has no default,
 * neither a bitmask nor a reflective constructor is needed.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress()
class VipBuyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipBuyRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("package_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "packageId")

    override fun fromJson(reader: JsonReader): VipBuyRequest {
        // Nullable only to tell a missing key apart from a value that was read; if the key
        // repeats, the last value wins.
        var packageIdValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    packageIdValue = intAdapter.fromJson(reader)
                    if (packageIdValue == null) {
                        // A JSON null for the Int field throws a JsonDataException naming both the
                        // Kotlin property and the JSON key.
                        throw Util.unexpectedNull("packageId", "package_id", reader)
                    }
                }
            }
        }
        reader.endObject()

        // A missing key throws from missingProperty instead of building a request.
        return VipBuyRequest(
            packageId = packageIdValue ?: throw Util.missingProperty("packageId", "package_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VipBuyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("package_id")
        intAdapter.toJson(writer, value_.packageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipBuyRequest)"
}
