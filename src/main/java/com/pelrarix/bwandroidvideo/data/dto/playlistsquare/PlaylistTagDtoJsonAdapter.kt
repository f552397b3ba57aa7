/*
 * Reads and writes PlaylistTagDto as a JSON object with id and name keys, following the same
 * pattern as the playlist square adapter. Known keys go through child adapters and unknown keys
 * are skipped. A bit mask records which of the two fields were present, and that mask decides
 * between the primary constructor and the cached defaults constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistTagDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistTagDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<PlaylistTagDto>? = null

    override fun fromJson(reader: JsonReader): PlaylistTagDto {
        // id starts at 0, not null, because the reflective call below passes it to a primitive int
        // parameter.
        var id: Int? = 0
        var name: String? = null
        // One bit per parameter; a cleared bit means the value was read from JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // A JSON null name throws, while a missing name key falls back to the empty
                    // default.
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        // With both keys read, the low two bits are cleared, giving 0xfffffffc; any other mask
        // sends construction through the defaults constructor.
        reader.endObject()
        // Both values present: call the primary constructor directly
        return if (mask == 0xfffffffc.toInt()) {
            PlaylistTagDto(
                id = id as Int,
                name = name as String,
            )
        } else {
            // Otherwise use the synthetic defaults constructor with the mask
            val localConstructor =
                constructorRef ?: PlaylistTagDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // For JSON holding only a name, the mask is -3: the lowest bit stays set, so the
            // constructor replaces the placeholder id with its default 0, and the null fills the
            // marker parameter.
            localConstructor.newInstance(id, name, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PlaylistTagDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the length of the returned text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(PlaylistTagDto)") }
}
