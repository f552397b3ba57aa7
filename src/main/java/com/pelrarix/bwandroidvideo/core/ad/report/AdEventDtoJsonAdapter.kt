/*
 * Converts AdEventDto to and from a JSON object with one key per property. fromJson decodes each
 * known key with one of four shared adapters, skips unknown keys, and tracks in a bitmask only the
 * four properties that have defaults. After the object ends it requires type, position and count,
 * then builds the value with the normal constructor if all four defaulted keys appeared, or else
 * with the cached default-arguments constructor. toJson writes all nine keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.core.ad.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdEventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdEventDto>() {

    /**
     * Index order must match the when branches and the mask bit numbers in fromJson; other keys
     * give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "position",
        "form",
        "network",
        "count",
        "reason",
        "latency_bucket",
        "creative_id",
        "os_type",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "form")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "creativeId")

    @Volatile
    private var lastConstructor: Constructor<AdEventDto>? = null

    /**
     * 32 is the exact length: 21 for the prefix, 10 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AdEventDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AdEventDto {
        reader.beginObject()
        var type_: String? = null
        var position_: String? = null
        // form and network have no defaults and no mask bits, so a missing key and an explicit
        // null both give null.
        var form_: String? = null
        var network_: String? = null
        var count_: Int? = null
        var reason_: String? = null
        var latencyBucket_: String? = null
        var creativeId_: Int? = null
        var osType_: Int? = null
        // Bits 5 to 8 track reason, latency_bucket, creative_id and os_type; bits 0 to 4 belong to
        // properties without defaults and are never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null fails here at once, while an absent required key fails only
                    // after the object is read.
                    type_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                }
                1 -> {
                    position_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position"
                    , "position", reader)
                }
                2 -> {
                    form_ = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    network_ = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    count_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                    reader)
                }
                5 -> {
                    reason_ = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a null value, so an explicit null is passed on
                    // as given, not replaced by the default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    latencyBucket_ = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    creativeId_ = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    osType_ = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe1f is -1 with bits 5 to 8 cleared: all four defaulted keys appeared, while bits
        // 0 to 4 stay set.
        if (mask0 == 0xfffffe1f.toInt()) {
            // All parameters present
            @Suppress("UNCHECKED_CAST")
            return AdEventDto(
                type = type_ ?: throw Util.missingProperty("type", "type", reader),
                position = position_ ?: throw Util.missingProperty("position", "position", reader),
                form = form_,
                network = network_,
                count = count_ ?: throw Util.missingProperty("count", "count", reader),
                reason = reason_,
                latencyBucket = latencyBucket_,
                creativeId = creativeId_,
                osType = osType_,
            )
        } else {
            // Example: only reason present gives 0xffffffdf; bits 6 to 8 stay set, so
            // latencyBucket, creativeId and osType take their null defaults.
            val localConstructor = this.lastConstructor
            @Suppress("UNCHECKED_CAST")
            val constructorToUse = localConstructor ?: 
                AdEventDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType
                , Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.lastConstructor = it
            }
            // The required-key checks run here too, so an absent type, position or count throws
            // before the constructor is invoked; mask0 and a null marker follow the nine values.
            return constructorToUse.newInstance(
            
                    type_ ?: throw Util.missingProperty("type", "type", reader), 
                    position_ ?: throw Util.missingProperty("position", "position", reader), 
                    form_, 
                    network_, 
                    count_ ?: throw Util.missingProperty("count", "count", reader), 
                    reason_, 
                    latencyBucket_, 
                    creativeId_, 
                    osType_, 
                    mask0, 
                    null
                    
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdEventDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("position")
        this.stringAdapter.toJson(writer, value_.position)
        writer.name("form")
        // For a null value Moshi's writer drops this key unless serializeNulls is on, so output
        // may hold fewer than nine keys.
        this.nullableStringAdapter.toJson(writer, value_.form)
        writer.name("network")
        this.nullableStringAdapter.toJson(writer, value_.network)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.name("reason")
        this.nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("latency_bucket")
        this.nullableStringAdapter.toJson(writer, value_.latencyBucket)
        writer.name("creative_id")
        this.nullableIntAdapter.toJson(writer, value_.creativeId)
        writer.name("os_type")
        this.nullableIntAdapter.toJson(writer, value_.osType)
        writer.endObject()
    }
}
