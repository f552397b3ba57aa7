/*
 * Reads and writes RuleScriptDto as a JSON object with the string fields id, version and script,
 * in the shape of a Moshi generated adapter. fromJson matches names through a prebuilt options
 * table, skips unknown names and rejects explicit nulls. It also records which fields appeared by
 * clearing bits in a mask. When all three appear, it calls the primary constructor directly.
 * Otherwise it passes the mask to the Kotlin default-argument constructor, which it looks up by
 * reflection and caches in constructorRef.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleScriptDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RuleScriptDto>() {
    private val options = JsonReader.Options.of("id", "version", "script")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<RuleScriptDto>? = null

    override fun fromJson(reader: JsonReader): RuleScriptDto {
        var id: String? = null
        var version: String? = null
        var script: String? = null
        // A cleared bit marks a property that was read; missing ones fall back to constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    script = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("script", "script", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so every field was read and the casts below
        // cannot meet null.
        if (mask0 == -8) {
            return RuleScriptDto(
                id = id as String,
                version = version as String,
                script = script as String,
            )
        }
        val localConstructor: Constructor<RuleScriptDto> = this.constructorRef
            ?: RuleScriptDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: JSON with only id and script leaves mask = -1 and not 1 and not 4 = -6. Bit 2
        // stays set, so the constructor uses version's default value and ignores the null passed
        // for it. The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, version, script, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: RuleScriptDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("script")
        stringAdapter.toJson(writer, value_.script)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RuleScriptDto").append(')')
    }
}
