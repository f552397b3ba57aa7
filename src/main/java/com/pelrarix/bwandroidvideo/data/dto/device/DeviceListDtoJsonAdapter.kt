/*
 * Converts between JSON objects and DeviceListDto through Moshi, using a child adapter for each
 * field that it fetches from the Moshi instance at construction. fromJson reads the object once
 * and matches each key against a fixed option table. It records in a bitmask which fields it saw,
 * then uses the plain constructor if all four were present and a reflective default-arguments
 * constructor otherwise. toJson writes the same four keys in a fixed order, and the only mutable
 * state is the cached constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceListDto>() {
    /**
     * Key order here fixes the indexes that selectName returns, so it must match the when branches
     * 0x00 to 0x03 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "max_device_count", "account", "summary")

    private val listOfDeviceItemDtoAdapter: JsonAdapter<List<DeviceItemDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeviceItemDto::class.java),
            emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxDeviceCount")

    private val nullableDeviceAccountDtoAdapter: JsonAdapter<DeviceAccountDto?> =
        moshi.adapter(DeviceAccountDto::class.java, emptySet(), "account")

    private val nullableDeviceSummaryDtoAdapter: JsonAdapter<DeviceSummaryDto?> =
        moshi.adapter(DeviceSummaryDto::class.java, emptySet(), "summary")

    @Volatile
    private var constructorRef: Constructor<DeviceListDto>? = null
    override fun fromJson(reader: JsonReader): DeviceListDto? {
        // One bit per field; a cleared bit means the field was read from JSON
        var bits = -1
        var list: List<DeviceItemDto>? = null
        var maxDeviceCount: Int? = 0
        var account: DeviceAccountDto? = null
        var summary: DeviceSummaryDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so parsing carries on at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0x00 -> {
                    // A JSON null for list is rejected, so list can only reach the constructor as
                    // null when its key is absent.
                    list = listOfDeviceItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader)
                    bits = bits and 1.inv()
                }

                0x01 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v != null) {
                        maxDeviceCount = _v
                        bits = bits and 2.inv()
                    } else {
                        throw Util.unexpectedNull("maxDeviceCount", "max_device_count", reader)
                    }
                }

                0x02 -> {
                    // Unlike list, an explicit null is kept here and still clears the bit, so it
                    // overrides any default the constructor would supply.
                    account = nullableDeviceAccountDtoAdapter.fromJson(reader); bits =
                    bits and 4.inv()
                }

                0x03 -> {
                    summary = nullableDeviceSummaryDtoAdapter.fromJson(reader); bits =
                    bits and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 has every bit set except the low four, meaning all keys were read. Example: with
        // summary absent, bits ends as -1 and ~1 and ~2 and ~4 = -8, bit 3 stays set, and the mask
        // tells the constructor to use its default for summary.
        return if (bits == -16) {
            DeviceListDto(list as List<DeviceItemDto>, maxDeviceCount as Int, account, summary)
        } else {
            // Some fields are missing: use the synthetic constructor that fills in defaults
            val ctor = constructorRef
                ?: DeviceListDto::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType,
                    DeviceAccountDto::class.java,
                    DeviceSummaryDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Arguments follow the declared parameter order, then the mask; the trailing null
            // fills the marker parameter.
            ctor.newInstance(list, maxDeviceCount, account, summary, bits, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceListDto?) {
        // A null DTO throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDeviceItemDtoAdapter.toJson(writer, value_.list)
        writer.name("max_device_count")
        intAdapter.toJson(writer, value_.maxDeviceCount)
        writer.name("account")
        nullableDeviceAccountDtoAdapter.toJson(writer, value_.account)
        writer.name("summary")
        nullableDeviceSummaryDtoAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(DeviceListDto)")
    }
}
