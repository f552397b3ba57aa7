/*
 * Converts AdConfig to and from a JSON object with Moshi, using nested adapters built once from
 * the given Moshi instance. While reading, a bitmask records which of the five keys appeared. If
 * all five did, the constructor is called directly; otherwise a reflective defaulting constructor
 * receives the mask and fills each absent field with its Kotlin default. Writing emits all five
 * keys in declaration order. The key list, the branch indexes, the bits, the reflective parameter
 * list and toJson must change together.
 */
package com.pelrarix.bwandroidvideo.core.ad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto-generated JSON adapter for [AdConfig] using @JsonClass(generateAdapter = true).
 */
class AdConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfig>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "mediaId",
        "mediaKey",
        "slots",
        "positions"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType ?: Boolean::class.java,
        emptySet(),
        "enabled"
    )

    /**
     * One nullable string adapter serves both mediaId and mediaKey.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mediaId"
    )

    private val mapOfStringAdSlotConfigAdapter: JsonAdapter<Map<String, AdSlotConfig>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, AdSlotConfig::class.java),
        emptySet(),
        "slots"
    )

    private val mapOfStringAdPositionConfigAdapter: JsonAdapter<Map<String, AdPositionConfig>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, AdPositionConfig::class.java),
        emptySet(),
        "positions"
    )

    /**
     * The reflective constructor is cached after its first lookup; if two calls race on first use,
     * each may look it up.
     */
    @Volatile private var constructorRef: Constructor<AdConfig>? = null

    override fun fromJson(reader: JsonReader): AdConfig {
        var enabled: Boolean? = false // default value if missing (matches Kotlin default)
        var mediaId: String? = null
        var mediaKey: String? = null
        var slots: Map<String, AdSlotConfig>? = null
        var positions: Map<String, AdPositionConfig>? = null
        // Every bit starts set, and reading the key at index n clears bit n; any bit still set
        // tells the defaulting constructor to use that parameter's Kotlin default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    enabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here and for both maps, because those
                    // properties are non-null.
                    if (enabled == null) throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    mediaId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    mediaKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    slots = mapOfStringAdSlotConfigAdapter.fromJson(reader)
                    if (slots == null) throw Util.unexpectedNull("slots", "slots", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    positions = mapOfStringAdPositionConfigAdapter.fromJson(reader)
                    if (positions == null) throw Util.unexpectedNull("positions", "positions", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()

        // When all five keys are read, the low five bits are clear, giving 0xFFFFFFE0. Example:
        // reading only "enabled" and "slots" clears bits 0 and 3, which gives 0xFFFFFFF6, so
        // mediaId, mediaKey and positions take their defaults.
        return if (mask == 0xFFFFFFE0.toInt()) {
            // All values present
            AdConfig(
                enabled = enabled!!,
                mediaId = mediaId,
                mediaKey = mediaKey,
                slots = slots as Map<String, AdSlotConfig>,
                positions = positions as Map<String, AdPositionConfig>
            )
        } else {
            // Missing some - use constructor with mask + marker
            val ctor: Constructor<AdConfig> = this.constructorRef ?: AdConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType ?: java.lang.Boolean.TYPE,
                String::class.java,
                String::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType ?: java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Seven slots: the five properties, the mask, and null for the marker. An absent
            // field's placeholder is ignored because its bit is set, so a missing positions passes
            // null but becomes emptyMap().
            val args = arrayOfNulls<Any>(7)
            args[0] = enabled
            args[1] = mediaId
            args[2] = mediaKey
            args[3] = slots
            args[4] = positions
            args[5] = mask
            args[6] = null

            ctor.newInstance(*args) as AdConfig
        }
    }

    override fun toJson(writer: JsonWriter, value: AdConfig?) {
        // Null input is refused rather than written as JSON null, so callers with nullable values
        // need the nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)

        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, value.mediaId)

        writer.name("mediaKey")
        nullableStringAdapter.toJson(writer, value.mediaKey)

        writer.name("slots")
        mapOfStringAdSlotConfigAdapter.toJson(writer, value.slots)

        writer.name("positions")
        mapOfStringAdPositionConfigAdapter.toJson(writer, value.positions)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 equals the length of the appended text.
        return buildString(30) { append("GeneratedJsonAdapter(AdConfig)") }
    }
}
