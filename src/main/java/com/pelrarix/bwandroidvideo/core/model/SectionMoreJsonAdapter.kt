/*
 * Reads and writes SectionMore as a JSON object with the string fields targetType and targetId,
 * using a single String adapter taken from the supplied Moshi. fromJson matches key names against
 * a prebuilt options table and skips unknown keys. It throws if either field is null or absent.
 * toJson writes both fields in a fixed order and rejects a null value.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [SectionMore].
 */
public class SectionMoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionMore>() {
    /**
     * The index order here drives the selectName branches: 0 is targetType and 1 is targetId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetType", "targetId")

    /**
     * One adapter serves both fields because both have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetType")

    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(SectionMore)") }

    public override fun fromJson(reader: JsonReader): SectionMore {
        var targetType: String? = null
        var targetId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 ->
                    targetType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("targetType", "targetType", reader)

                1 ->
                    targetId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("targetId", "targetId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is read. A missing key raises
        // missingProperty, while a key present with a null value has already raised
        // unexpectedNull.
        reader.endObject()
        return SectionMore(
            targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: SectionMore?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("targetType")
        stringAdapter.toJson(writer, value_.targetType)
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.endObject()
    }
}
