/*
 * Converts between a JSON object and JalriZaFiltersDto, whose four list fields years, areas, langs
 * and classes share one nested adapter for List<JalriZaFilterOptionDto>. Reading walks the
 * object's keys, decodes each known one and clears that key's bit in a mask. The mask then picks
 * the constructor: the plain one when every key was present, or otherwise the Kotlin defaults
 * constructor, which is found by reflection and cached. Writing always emits all four keys in a
 * fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes JalriZaFiltersDto. Any of the four list keys may be absent, but an explicit
 * JSON null for one of them throws.
 */
class JalriZaFiltersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaFiltersDto>() {
    /**
     * Holds the cached defaults constructor. It is volatile so that a reference stored by one
     * thread is seen by others, and concurrent first reads can at worst look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<JalriZaFiltersDto>? = null

    /**
     * The order of these names sets the index that selectName returns, so 0 to 3 must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("years", "areas", "langs",
            "classes")

    private val listOfJalriZaFilterOptionDtoAdapter:
            JsonAdapter<List<JalriZaFilterOptionDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, JalriZaFilterOptionDto::class.java),
            emptySet(), "years")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JalriZaFiltersDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): JalriZaFiltersDto {
        var years: List<JalriZaFilterOptionDto>? = null
        var areas: List<JalriZaFilterOptionDto>? = null
        var langs: List<JalriZaFilterOptionDto>? = null
        var classes: List<JalriZaFilterOptionDto>? = null
        // Starts with all 32 bits set. Bits 0 to 3 stand for years, areas, langs and classes, and
        // each is cleared once its key is read.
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
                    years = listOfJalriZaFilterOptionDtoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("years", "years", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    areas = listOfJalriZaFilterOptionDtoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("areas", "areas", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    langs = listOfJalriZaFilterOptionDtoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("langs", "langs", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    classes = listOfJalriZaFilterOptionDtoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("classes", "classes", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // This is equal only when bits 0 to 3 are all cleared, so every key was present and the
        // casts below cannot meet null. Example: with only years and langs present, -1 and not 1
        // and not 4 gives 0xfffffffa, so the else branch runs with the bits for areas and classes
        // still set.
        return if (mask0 == 0xfffffff0.toInt()) {
            JalriZaFiltersDto(
                years = years as List<JalriZaFilterOptionDto>,
                areas = areas as List<JalriZaFilterOptionDto>,
                langs = langs as List<JalriZaFilterOptionDto>,
                classes = classes as List<JalriZaFilterOptionDto>
            )
        } else {
            val localConstructor: Constructor<JalriZaFiltersDto> =
                this.constructorRef ?:
                        JalriZaFiltersDto::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A set bit in the mask tells Kotlin's defaults constructor to use that parameter's
            // default instead of the passed null. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                years,
                areas,
                langs,
                classes,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: JalriZaFiltersDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("years")
        listOfJalriZaFilterOptionDtoAdapter.toJson(writer, value_.years)
        writer.name("areas")
        listOfJalriZaFilterOptionDtoAdapter.toJson(writer, value_.areas)
        writer.name("langs")
        listOfJalriZaFilterOptionDtoAdapter.toJson(writer, value_.langs)
        writer.name("classes")
        listOfJalriZaFilterOptionDtoAdapter.toJson(writer, value_.classes)
        writer.endObject()
    }
}
