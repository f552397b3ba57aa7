/*
 * Converts RuleModeConfigDto to and from JSON with Moshi. fromJson walks the object once and
 * matches each key to an index in options. It decodes the value through a shared nullable adapter
 * and clears one bit of a mask for each key it sees. If all five keys appeared, it calls the
 * primary constructor; otherwise it uses the Kotlin default-arguments constructor, which is looked
 * up once and then cached. toJson writes the same five keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleModeConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RuleModeConfigDto>() {
    /**
     * The key order here sets the indices that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mode", "site_source_name", "rules", "default_source", "score_source")

    /**
     * One String adapter serves all four string fields, even though it is requested under the name
     * mode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mode")
    private val nullableListOfRuleDtoAdapter =
        moshi.adapter<List<RuleModeConfigDto.RuleDto>?>(
            Types.newParameterizedType(List::class.java, RuleModeConfigDto.RuleDto::class.java),
            emptySet(),
            "rules",
        )

    /**
     * The default-arguments constructor, found lazily and reused across calls. It is volatile so
     * other threads see the stored value, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RuleModeConfigDto>? = null

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("RuleModeConfigDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RuleModeConfigDto {
        var mode: String? = null
        var siteSourceName: String? = null
        var rules: List<RuleModeConfigDto.RuleDto>? = null
        var defaultSource: String? = null
        var scoreSource: String? = null
        // The mask starts with all bits set, and bit i is cleared when key i is read. For example,
        // reading only mode and rules clears bits 0 and 2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mode = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whatever value was decoded, so an explicit JSON null
                    // still counts as present.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    siteSourceName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    rules = nullableListOfRuleDtoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    defaultSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    scoreSource = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                -1 -> {
                    // selectName leaves an unknown key unconsumed, so the name and then its value
                    // are skipped explicitly to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE0 means the low five bits are all cleared, so every key was present; no
        // defaults are needed and the plain constructor is used without reflection.
        if (mask == 0xFFFFFFE0.toInt()) {
            return RuleModeConfigDto(
                mode = mode,
                siteSourceName = siteSourceName,
                rules = rules,
                defaultSource = defaultSource,
                scoreSource = scoreSource,
            )
        }

        // This parameter list mirrors the default-arguments constructor: the five fields, the Int
        // mask and a marker. Adding or reordering data class fields means changing this list and
        // the newInstance arguments together.
        @Suppress("UNCHECKED_CAST")
        val ctor =
            constructorRef
                ?: (
                    RuleModeConfigDto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
                )
        // Set bits in the mask tell the constructor which parameters to replace with their
        // declared defaults; the marker slot takes null.
        return ctor.newInstance(mode, siteSourceName, rules, defaultSource, scoreSource, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RuleModeConfigDto?) {
        // Rejects null instead of writing a JSON null; nullSafe() is the route for writing
        // nullable values.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mode")
        // Null fields still pass through the nullable adapter, and whether their keys appear
        // depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.mode)
        writer.name("site_source_name")
        nullableStringAdapter.toJson(writer, value_.siteSourceName)
        writer.name("rules")
        nullableListOfRuleDtoAdapter.toJson(writer, value_.rules)
        writer.name("default_source")
        nullableStringAdapter.toJson(writer, value_.defaultSource)
        writer.name("score_source")
        nullableStringAdapter.toJson(writer, value_.scoreSource)
        writer.endObject()
    }
}
