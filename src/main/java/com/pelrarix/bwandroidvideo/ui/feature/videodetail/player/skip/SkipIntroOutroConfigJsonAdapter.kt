/*
 * Reads and writes SkipIntroOutroConfig as a JSON object with introSeconds and outroSeconds.
 * fromJson records in a bit mask which fields appeared. When both fields are present, it calls the
 * primary constructor directly. Otherwise it looks up the defaults-aware constructor by reflection
 * once, caches it, and lets that constructor fill in the missing fields.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkipIntroOutroConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SkipIntroOutroConfig>() {
    /**
     * Volatile so that a constructor cached on one thread is seen by others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SkipIntroOutroConfig>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("introSeconds", "outroSeconds")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "introSeconds")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SkipIntroOutroConfig)") }

    override fun fromJson(reader: JsonReader): SkipIntroOutroConfig {
        var intro = 0
        var outro = 0
        // Each bit still set marks a property that was absent and needs its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the default.
                    intro = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("introSeconds", "introSeconds", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    outro = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outroSeconds", "outroSeconds", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared here, since -1 with bits 0 and 1 removed is -4. If only
        // introSeconds was present, mask is -2, so the defaults path runs and outroSeconds becomes
        // 0.
        if (mask == -4) {
            return SkipIntroOutroConfig(introSeconds = intro, outroSeconds = outro)
        }
        val constructor = constructorRef ?: SkipIntroOutroConfig::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return constructor.newInstance(intro, outro, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SkipIntroOutroConfig?) {
        // Nulls must go through nullSafe(); this adapter writes only non-null configs.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("introSeconds")
        intAdapter.toJson(writer, value.introSeconds)
        writer.name("outroSeconds")
        intAdapter.toJson(writer, value.outroSeconds)
        writer.endObject()
    }
}
