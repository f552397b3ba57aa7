/*
 * Maps SearchTypeDto to and from JSON with the keys "type_id" and "type_name". fromJson reads the
 * id through the primitive int adapter and the name through a non-null String adapter, and it
 * fails on an explicit null for either. Keys it sees are tracked as cleared bits in a mask. With
 * both keys present, the constructor is called directly. Otherwise the cached defaults constructor
 * substitutes the declared default for whichever key was missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchTypeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchTypeDto>() {

    @Volatile
    private var constructorRef: Constructor<SearchTypeDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type_id",
        "type_name"
    )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "typeId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "typeName")

    override fun fromJson(reader: JsonReader): SearchTypeDto {
        // Starts at 0 so the primitive constructor parameter never receives null.
        var typeId: Int? = 0
        var typeName: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeId", "type_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    typeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeName", "type_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type_id":3} leaves the mask at -2; bit 1 stays set, so the defaults
        // constructor ignores the null typeName and uses the declared default.
        if (mask0 == -4) {
            return SearchTypeDto(typeId = typeId as Int, typeName = typeName as String)
        }
        // Missing properties fall back to the constructor defaults.
        val localConstructor = this.constructorRef
            ?: SearchTypeDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the synthetic constructor's signature: both properties, then the mask,
        // then null for the marker parameter.
        return localConstructor.newInstance(typeId, typeName, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchTypeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output uses the same JSON names that fromJson matches, so a written object reads
        // back with mask -4.
        writer.name("type_id"); intAdapter.toJson(writer, value_.typeId)
        writer.name("type_name"); stringAdapter.toJson(writer, value_.typeName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchTypeDto)"
}
