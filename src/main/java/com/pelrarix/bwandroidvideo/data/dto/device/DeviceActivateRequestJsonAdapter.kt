/*
 * Converts DeviceActivateRequest to and from a JSON object with six snake_case string keys.
 * fromJson reads the object in one pass, matches each name against options by index, keeps each
 * string in a local and skips unknown keys. After the object closes, it builds the request and
 * throws if any key was absent. toJson writes the six keys in a fixed order. A single String
 * adapter serves every field.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceActivateRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<DeviceActivateRequest>() {
  /**
   * This order fixes the indices 0 to 5 that selectName returns and that fromJson's when branches
   * depend on. Reordering one list without the other would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "device_id",
      "device_name",
      "device_type",
      "device_model",
      "os_version",
      "app_version",
  )

  /**
   * All six fields share this adapter because each is a non-null String with no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "deviceId",
  )

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeviceActivateRequest").append(')')
  }

  /**
   * If a key appears twice, the later value wins, because each branch only reassigns its local.
   */
  override fun fromJson(reader: JsonReader): DeviceActivateRequest {
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceType: String? = null
    var deviceModel: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, at once. An absent key is only caught after the
        // loop.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
            "device_name", reader)
        2 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
            "device_type", reader)
        3 -> deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
            "device_model", reader)
        4 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
            "os_version", reader)
        5 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "app_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty with both the Kotlin name and the JSON name. For
    // example, an object without os_version fails here even when the other five keys parsed.
    return DeviceActivateRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "device_type", reader),
        deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "device_model",
            reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceActivateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written without null checks, because every property is a non-null String.
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("device_name")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("device_type")
    stringAdapter.toJson(writer, value.deviceType)
    writer.name("device_model")
    stringAdapter.toJson(writer, value.deviceModel)
    writer.name("os_version")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("app_version")
    stringAdapter.toJson(writer, value.appVersion)
    writer.endObject()
  }
}
