/*
 * Maps RankingTypeDto to and from a JSON object with id, name, sort_description and
 * shows_hot_value keys. fromJson decodes the three strings through one shared String adapter and
 * the flag through a Boolean adapter, clearing one mask bit per key. When every key appeared it
 * calls the constructor; otherwise it uses the cached defaults-filling constructor. toJson writes
 * all four keys in options order.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTypeDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "sort_description",
        "shows_hot_value",
    )

    /**
     * Shared by id, name and sortDescription, although it is requested under the id name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showsHotValue")

    @Volatile
    private var constructorRef: Constructor<RankingTypeDto>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(RankingTypeDto)") }

    override fun fromJson(reader: JsonReader): RankingTypeDto {
        var id: String? = null
        var name: String? = null
        var sortDescription: String? = null
        var showsHotValue = false
        // One bit per property, cleared when the property is present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three strings throws; only an absent key yields
                    // the empty default.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    sortDescription = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortDescription", "sort_description", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    showsHotValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showsHotValue", "shows_hot_value", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // All properties present: no defaults needed.
        if (mask == -16) {
            // -16 clears bits 1, 2, 4 and 8. Each cast holds because those bits are cleared only
            // after a non-null string is stored.
            return RankingTypeDto(
                id = id as String,
                name = name as String,
                sortDescription = sortDescription as String,
                showsHotValue = showsHotValue,
            )
        }

        // Example: {"id":"a","name":"b"} leaves the mask at -1 & ~1 & ~2 = -4, so bits 4 and 8
        // stay set. The constructor then uses "" for sortDescription and false for showsHotValue.
        // The Int parameter carries the mask.
        val constructor = constructorRef ?: RankingTypeDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // sortDescription is still null here when it is defaulted; the set bit makes the
        // constructor replace it.
        return constructor.newInstance(
            id,
            name,
            sortDescription,
            showsHotValue,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingTypeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always carries all four keys, so reading it back takes the direct path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort_description")
        stringAdapter.toJson(writer, value_.sortDescription)
        writer.name("shows_hot_value")
        booleanAdapter.toJson(writer, value_.showsHotValue)
        writer.endObject()
    }
}
