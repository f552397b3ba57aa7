/*
 * Converts SectionShortsFeed to and from a JSON object with six properties, each read or written
 * by a Moshi adapter for its type. fromJson records in a bitmask which keys appeared. When all six
 * are present, it calls the primary constructor. Otherwise it calls the Kotlin synthetic defaults
 * constructor, found once by reflection and cached, so missing properties take the data class
 * defaults. Explicit nulls throw, and toJson writes all six keys.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [SectionShortsFeed].
 */
public class SectionShortsFeedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionShortsFeed>() {
    /**
     * Positions 0–5 match both the `when` branches in fromJson and the mask bits 0x01–0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sectionId",
            "feedPath",
            "typeIds",
            "playCodes",
            "order",
            "autoPlay",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sectionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feedPath")

    /**
     * javaObjectType makes the element type the boxed Integer, because a List holds objects, not
     * primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "typeIds",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "playCodes",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "autoPlay")

    public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(SectionShortsFeed)") }

    public override fun fromJson(reader: JsonReader): SectionShortsFeed {
        // These starting values are placeholders. For any absent key, the defaults constructor
        // replaces the argument with the data class default. For example, autoPlay starts as false
        // here but still ends up true when its key is missing.
        var sectionId: Int? = 0
        var feedPath: String? = null
        var typeIds: List<Int>? = null
        var playCodes: List<String>? = null
        var order: String? = null
        var autoPlay: Boolean? = false

        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sectionId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sectionId", "sectionId", reader)

                    // Clears bit 0. For JSON holding only sectionId and autoPlay, mask0 ends as
                    // 0xFFFFFFDE, so bits 1–4 stay set and those four properties get their
                    // defaults.
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    feedPath =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("feedPath", "feedPath", reader)

                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    typeIds =
                        listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("typeIds", "typeIds", reader)

                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    playCodes =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playCodes", "playCodes", reader)

                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    order =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("order", "order", reader)

                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    autoPlay =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("autoPlay", "autoPlay", reader)

                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its low six bits cleared, meaning every property was read. The
        // `!!` and `as` casts below cannot fail, because each branch already threw on null.
        if (mask0 == 0xffffffc0.toInt()) {
            // All properties were present in the JSON, invoke the constructor directly
            return SectionShortsFeed(
                sectionId!!,
                feedPath as String,
                typeIds as List<Int>,
                playCodes as List<String>,
                order as String,
                autoPlay!!,
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor
            val localConstructor: Constructor<SectionShortsFeed> =
                this.constructorRef
                    ?: SectionShortsFeed::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's signature: the six values, then mask0
            // marking which ones to replace with defaults, then null for the marker parameter. The
            // unused high bits of mask0 stay set and do not matter.
            return localConstructor.newInstance(
                sectionId,
                feedPath,
                typeIds,
                playCodes,
                order,
                autoPlay,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: SectionShortsFeed?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, so the output always has all six keys and
        // reads back through the direct-constructor path.
        writer.beginObject()
        writer.name("sectionId")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("feedPath")
        stringAdapter.toJson(writer, value_.feedPath)
        writer.name("typeIds")
        listOfIntAdapter.toJson(writer, value_.typeIds)
        writer.name("playCodes")
        listOfStringAdapter.toJson(writer, value_.playCodes)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("autoPlay")
        booleanAdapter.toJson(writer, value_.autoPlay)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached on one thread is seen by others. Concurrent first calls may
     * each look it up, which only repeats the reflection.
     */
    @Volatile private var constructorRef: Constructor<SectionShortsFeed>? = null
}
