/*
 * Converts between a JSON object with a single hero key and JalriZaHeroDataDto, using a nested
 * nullable adapter for JalriZaHeroDto. Reading records in a one-bit mask whether the key appeared.
 * It then picks the plain constructor if the key did appear, or the reflectively found, cached
 * Kotlin defaults constructor if it did not.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaHeroDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaHeroDataDto>() {
    @Volatile
    private var constructorRef: Constructor<JalriZaHeroDataDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("hero")

    private val nullableJalriZaHeroDtoAdapter: JsonAdapter<JalriZaHeroDto?> =
        moshi.adapter(JalriZaHeroDto::class.java, emptySet(), "hero")

    /**
     * Capacity 41 = 21 for "GeneratedJsonAdapter(" + 19 for "JalriZaHeroDataDto" + 1.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JalriZaHeroDataDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): JalriZaHeroDataDto {
        var hero: JalriZaHeroDto? = null
        // Bit 0 stands for hero, and it stays set when the key never appears.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted here, unlike the list keys in the filters
                    // adapter, and it still counts as present.
                    hero = nullableJalriZaHeroDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"hero":null} clears bit 0, giving 0xfffffffe and the plain constructor with
        // hero null. An empty object {} leaves -1, so the defaults constructor fills hero from its
        // declared default.
        return if (mask0 == 0xfffffffe.toInt()) {
            JalriZaHeroDataDto(
                hero = hero
            )
        } else {
            val localConstructor: Constructor<JalriZaHeroDataDto> =
                this.constructorRef ?:
                        JalriZaHeroDataDto::class.java.getDeclaredConstructor(JalriZaHeroDto::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                hero,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: JalriZaHeroDataDto?) {
        // This throws rather than writing null, and wrapping the adapter with nullSafe() is what
        // handles null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hero")
        nullableJalriZaHeroDtoAdapter.toJson(writer, value_.hero)
        writer.endObject()
    }
}
