/*
 * Moshi adapter for a single rule, used for each element of the rules list. Parsing collects five
 * optional values and marks each key seen in a bitmask. It then builds the object directly when
 * every key was present, and through the cached default-arguments constructor otherwise.
 * Serialization always emits id, name, sort, enabled and version, in that order.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleModeConfigDto_RuleDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RuleModeConfigDto.RuleDto>() {
    /**
     * selectName returns indices 0 to 4 in this order; reordering the keys without reordering the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sort", "enabled", "version")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer type makes a JSON null decode to null instead of failing the way a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")
    /**
     * Boxed for the same reason, so enabled keeps three states: true, false or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Cached after the first object that lacks a key; it is only needed when at least one key is
     * missing.
     */
    @Volatile
    private var constructorRef: Constructor<RuleModeConfigDto.RuleDto>? = null

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("RuleModeConfigDto.RuleDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RuleModeConfigDto.RuleDto {
        var id: String? = null
        var name: String? = null
        var sort: Int? = null
        var enabled: Boolean? = null
        var version: String? = null
        // For example, {"id":"a","sort":3} clears bits 0 and 2 and leaves the mask at 0xFFFFFFFA,
        // so the default-arguments path is taken.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one and the bit
                    // stays cleared.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so the next
                    // hasNext starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five keys were seen, so direct construction avoids reflection.
        if (mask == 0xFFFFFFE0.toInt()) {
            return RuleModeConfigDto.RuleDto(
                id = id,
                name = name,
                sort = sort,
                enabled = enabled,
                version = version,
            )
        }

        // The object types for sort and enabled match the nullable property types, while the mask
        // slot is a primitive int.
        @Suppress("UNCHECKED_CAST")
        val ctor =
            constructorRef
                ?: (
                    RuleModeConfigDto.RuleDto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
                )
        // Every default is null, so a missing key ends up null on either path; the mask only
        // changes the result if the data class defaults change.
        return ctor.newInstance(id, name, sort, enabled, version, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RuleModeConfigDto.RuleDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value_.sort)
        writer.name("enabled")
        // A null enabled is written through the nullable adapter and is never turned into false;
        // the writer's null setting decides whether the key appears.
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
