/*
 * Reads and writes FeedbackSubmitRequest JSON with a single required content string. Because
 * content has no default, fromJson needs no bitmask or reflective constructor and builds the
 * object directly after the loop.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class FeedbackSubmitRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackSubmitRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content",
    )

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackSubmitRequest)"

    override fun fromJson(reader: JsonReader): FeedbackSubmitRequest {
        // Nullable only while reading; it stays null if the key never appears.
        var content: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    content = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, before the missing-key check below.
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Example: {} ends with content still null, so missingProperty is thrown;
        // {"content":"a","content":"b"} keeps "b".
        return FeedbackSubmitRequest(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackSubmitRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("content")
        // Content is non-null, so this key is always written.
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
