/*
 * Converts AdSlotConfig to and from a JSON object keyed on, adId, freqPerDay and intervalSec.
 * fromJson matches each key through the options table, decodes it with the shared Boolean, String
 * or Int adapter and records seen keys in a bitmask. If all four appeared it calls the normal
 * constructor; otherwise it calls the Kotlin default-arguments constructor, so missing fields take
 * their declared defaults. toJson always writes all four keys.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdSlotConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdSlotConfig>() {

    /**
     * Index order here must match the when branches in fromJson; other keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "on",
        "adId",
        "freqPerDay",
        "intervalSec",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "on")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "adId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "freqPerDay")

    /**
     * Cached after the first reflective lookup; a race between threads only repeats that lookup.
     */
    @Volatile
    private var lastConstructor: Constructor<AdSlotConfig>? = null

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AdSlotConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdSlotConfig {
        reader.beginObject()
        var on_: Boolean? = false
        var adId_: String? = null
        var freqPerDay_: Int? = 0
        var intervalSec_: Int? = 0
        // All bits start set; each key read clears one bit (on 0, adId 1, freqPerDay 2,
        // intervalSec 3), so a duplicate key clears it again and its last value wins.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws rather than counting as an absent key.
                    on_ = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("on",
                    "on", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    adId_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
                    "adId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    freqPerDay_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freqPerDay"
                    , "freqPerDay", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    intervalSec_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalSec"
                    , "intervalSec", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the four low bits cleared means every key appeared, so the !! below cannot fail.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters present
            @Suppress("UNCHECKED_CAST")
            return AdSlotConfig(
                on = on_!!,
                adId = adId_!!,
                freqPerDay = freqPerDay_!!,
                intervalSec = intervalSec_!!,
            )
        } else {
            // Example: {"on":true} leaves mask0 at 0xfffffffe; bits 1 to 3 stay set, so the
            // constructor ignores the null adId_ and the zero counts and uses the declared
            // defaults.
            val localConstructor = this.lastConstructor
            @Suppress("UNCHECKED_CAST")
            val constructorToUse = localConstructor ?: 
                AdSlotConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.lastConstructor = it
            }
            return constructorToUse.newInstance(
            
                    on_, 
                    adId_, 
                    freqPerDay_, 
                    intervalSec_, 
                    mask0, 
                    null
                    
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdSlotConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("on")
        this.booleanAdapter.toJson(writer, value_.on)
        writer.name("adId")
        this.stringAdapter.toJson(writer, value_.adId)
        writer.name("freqPerDay")
        this.intAdapter.toJson(writer, value_.freqPerDay)
        writer.name("intervalSec")
        this.intAdapter.toJson(writer, value_.intervalSec)
        writer.endObject()
    }
}
