/*
 * Converts DeviceIdRequest to and from a JSON object whose only key is device_id. fromJson accepts
 * only a non-null string for that key, skips every other key and throws if device_id never
 * appears. toJson writes a one-key object.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceIdRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "deviceId",
  )

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DeviceIdRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceIdRequest {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 only for device_id and -1 for any other name, so no further branch is
      // needed.
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"device_id":"a","x":1} yields DeviceIdRequest("a"), and {} throws missingProperty
    // here. {"device_id":null} throws unexpectedNull earlier, inside the loop.
    return DeviceIdRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
    )
  }

  /**
   * A null value is refused outright, so nullable writes need a nullSafe() wrapper around this
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value: DeviceIdRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }
}
