/*
 * Converts AttestBlockDto to and from JSON objects with Moshi. fromJson walks the object's names,
 * matches each against options by index, and hands the value to a shared String adapter or a
 * List<String> adapter. It builds the DTO only after all four properties were seen. toJson writes
 * the same four names in a fixed order. Neither direction accepts null for the object or for any
 * property.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "UnusedImport",
)
public class AttestBlockDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttestBlockDto>() {
    /**
     * The order of these names fixes the indices 0 to 3 that selectName returns in fromJson, so
     * reordering them without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "challenge_id",
        "chain",
        "signature",
        "device_key_id",
    )

    /**
     * One String adapter serves challengeId, signature and deviceKeyId, and the last argument
     * names the field for Moshi's error reporting.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "challengeId")

    /**
     * Built from the parameterized type List<String>, so each element decodes as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "chain",
        )

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AttestBlockDto)") }

    override fun fromJson(reader: JsonReader): AttestBlockDto {
        var challengeId: String? = null
        var chain: List<String>? = null
        var signature: String? = null
        var deviceKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, and a repeated name simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, unlike an absent key,
                // which is only caught after the loop.
                0 -> challengeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("challengeId", "challenge_id", reader)
                1 -> chain = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chain", "chain", reader)
                2 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                3 -> deviceKeyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceKeyId", "device_key_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property still null here never appeared in the object, so missingProperty is thrown;
        // for example {"chain":[]} alone fails on challenge_id first, because the arguments are
        // checked in this order.
        return AttestBlockDto(
            challengeId = challengeId
                ?: throw Util.missingProperty("challengeId", "challenge_id", reader),
            chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            deviceKeyId = deviceKeyId
                ?: throw Util.missingProperty("deviceKeyId", "device_key_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AttestBlockDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge_id")
        stringAdapter.toJson(writer, value.challengeId)
        writer.name("chain")
        listOfStringAdapter.toJson(writer, value.chain)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("device_key_id")
        stringAdapter.toJson(writer, value.deviceKeyId)
        writer.endObject()
    }
}
