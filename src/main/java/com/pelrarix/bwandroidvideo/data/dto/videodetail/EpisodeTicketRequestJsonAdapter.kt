/*
 * Converts `EpisodeTicketRequest` to and from a JSON object with one required "token" string.
 * Unknown keys are skipped, and `toJson` always writes the single key.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EpisodeTicketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeTicketRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * 42 is exactly the length of "GeneratedJsonAdapter(EpisodeTicketRequest)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EpisodeTicketRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): EpisodeTicketRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for token throws at once. If the key repeats, the last value wins.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // `token` stays null only when the key never appeared, and then Moshi's missing-property error
    // is thrown instead of building the request.
    return EpisodeTicketRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpisodeTicketRequest?) {
    // A null request is rejected. Wrap this adapter with `nullSafe()` to allow one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
