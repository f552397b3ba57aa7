/*
 * Converts RankingCategoryDto to and from a JSON object with keys id and name, using nullable Int
 * and String adapters from Moshi. fromJson clears mask bit 0 for id and bit 1 for name. If both
 * were seen it calls the constructor directly; otherwise the cached reflective default-arguments
 * constructor fills in the missing ones.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingCategoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankingCategoryDto>() {
    /**
     * Filled lazily on the first fromJson call that finds a key missing.
     */
    @Volatile
    private var constructorRef: Constructor<RankingCategoryDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * 40 equals the length of the resulting text.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RankingCategoryDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): RankingCategoryDto {
        var id: Int? = null
        var name: String? = null
        // Bits stay set for properties absent from the JSON, so their defaults apply
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 is id, 1 is name, and -1 is any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 2.inv())
                }
            }
        }
        reader.endObject()
        // -4 is 0xfffffffc, with both low bits cleared. Example: JSON with only name gives mask -1
        // and not 2 = -3, so the reflective path runs and id takes its default.
        if (mask == -4) {
            return RankingCategoryDto(
                id = id,
                name = name,
            )
        } else {
            var localConstructor: Constructor<RankingCategoryDto>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = (RankingCategoryDto::class.java).getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
                    java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Arguments are id, name, the mask, then null for the DefaultConstructorMarker slot.
            return localConstructor!!.newInstance(id, name, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: RankingCategoryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
