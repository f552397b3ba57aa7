/*
 * Reads and writes the JSON object for AdEventsRequest. Its single key "events" is handed to a
 * Moshi list adapter for AdEventDto elements. Reading fails if the key is absent or null. Writing
 * always emits the key and rejects a null request.
 */
package com.pelrarix.bwandroidvideo.core.ad.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdEventsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdEventsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val listOfAdEventDtoAdapter: JsonAdapter<List<AdEventDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdEventDto::class.java),
            emptySet(), "events")

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdEventsRequest").append(')') }

    public override fun fromJson(reader: JsonReader): AdEventsRequest {
        var events: List<AdEventDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, so 0 means "events" and -1 means any
            // other key, whose name and value are skipped so unknown fields don't break parsing.
            when (reader.selectName(options)) {
                0 -> events = listOfAdEventDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("events", "events", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is checked only after endObject, so a repeated "events" key keeps the last list
        // read.
        return AdEventsRequest(events = events ?:
                throw Util.missingProperty("events", "events", reader))
    }

    public override fun toJson(writer: JsonWriter, `value_`: AdEventsRequest?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfAdEventDtoAdapter.toJson(writer, `value_`.events)
        writer.endObject()
    }
}
