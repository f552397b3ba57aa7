/*
 * Converts AdPositionConfig to and from a JSON object with Moshi, sharing one boolean adapter, one
 * nullable Int adapter and one nullable String adapter across the eight fields. While reading,
 * each key seen is recorded in a bitmask. If all eight keys appeared, the primary constructor is
 * called; otherwise the mask goes to the reflective defaulting constructor so that absent fields
 * get their Kotlin defaults. Writing always emits all eight keys in declaration order. The key
 * order, branch indexes, bit positions, reflective parameter list and toJson must stay aligned
 * with the data class's property order.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdPositionConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdPositionConfig>() {
    /**
     * selectName returns indexes into this list, and the when branches in fromJson mirror those
     * indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "on",
        "freqPerDay",
        "intervalSec",
        "mode",
        "showAfterSec",
        "tempPassSec",
        "passMinutes",
        "splashTimeoutSec"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType ?: Boolean::class.java,
        emptySet(),
        "on"
    )

    /**
     * This adapter is shared by all six Int? fields, not only freqPerDay.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "freqPerDay"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mode"
    )

    /**
     * The constructor is looked up the first time an object arrives with missing keys, then reused
     * afterwards.
     */
    @Volatile private var constructorRef: Constructor<AdPositionConfig>? = null

    override fun fromJson(reader: JsonReader): AdPositionConfig {
        // All bits start set, and reading the key at index n clears bit n.
        var mask = -1 // used for Kotlin default constructor params
        // This false is only a placeholder: if "on" is absent, bit 0 stays set and the constructor
        // applies the declared default of true, so this value never reaches the result.
        var on: Boolean? = false
        var freqPerDay: Int? = null
        var intervalSec: Int? = null
        var mode: String? = null
        var showAfterSec: Int? = null
        var tempPassSec: Int? = null
        var passMinutes: Int? = null
        var splashTimeoutSec: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key replaces the earlier value.
                    on = booleanAdapter.fromJson(reader)
                    // An explicit null is an error here because on is a non-null Boolean; null for
                    // any other field is accepted and kept.
                    if (on == null) {
                        throw Util.unexpectedNull("on", "on", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    freqPerDay = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    intervalSec = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    mode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    showAfterSec = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    tempPassSec = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    passMinutes = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    splashTimeoutSec = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // Reading all eight keys clears the low byte, leaving 0xffffff00. Example:
        // {"on":false,"mode":"x"} clears bits 0 and 3, giving 0xfffffff6, so the reflective path
        // runs and the six Int fields default to null.
        return if (mask == 0xffffff00.toInt()) {
            // All fields were present
            AdPositionConfig(
                on = on!!,
                freqPerDay = freqPerDay,
                intervalSec = intervalSec,
                mode = mode,
                showAfterSec = showAfterSec,
                tempPassSec = tempPassSec,
                passMinutes = passMinutes,
                splashTimeoutSec = splashTimeoutSec
            )
        } else {
            // Use generated constructor with mask and DefaultConstructorMarker
            val ctor: Constructor<AdPositionConfig> = this.constructorRef ?: AdPositionConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType ?: java.lang.Boolean.TYPE,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                java.lang.String::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                Int::class.javaPrimitiveType ?: java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The argument order must match the parameter list above: the eight properties, then
            // the mask, then null for the marker.
            ctor.newInstance(
                on,
                freqPerDay,
                intervalSec,
                mode,
                showAfterSec,
                tempPassSec,
                passMinutes,
                splashTimeoutSec,
                mask,
                null
            ) as AdPositionConfig
        }
    }

    override fun toJson(writer: JsonWriter, value: AdPositionConfig?) {
        // Null input is refused, so callers writing optional values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("on")
        booleanAdapter.toJson(writer, value.on)

        writer.name("freqPerDay")
        nullableIntAdapter.toJson(writer, value.freqPerDay)

        writer.name("intervalSec")
        nullableIntAdapter.toJson(writer, value.intervalSec)

        writer.name("mode")
        nullableStringAdapter.toJson(writer, value.mode)

        writer.name("showAfterSec")
        nullableIntAdapter.toJson(writer, value.showAfterSec)

        writer.name("tempPassSec")
        nullableIntAdapter.toJson(writer, value.tempPassSec)

        writer.name("passMinutes")
        nullableIntAdapter.toJson(writer, value.passMinutes)

        writer.name("splashTimeoutSec")
        nullableIntAdapter.toJson(writer, value.splashTimeoutSec)

        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of the appended name.
        return buildString(38) { append("GeneratedJsonAdapter(AdPositionConfig)") }
    }
}
