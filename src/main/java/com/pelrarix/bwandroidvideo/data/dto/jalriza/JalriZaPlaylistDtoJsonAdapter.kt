/*
 * Reads and writes JalriZaPlaylistDto as a JSON object keyed by the property names themselves.
 * Each value goes through a Moshi adapter chosen by type: one for the Long id, a non-null one for
 * title, a nullable one shared by cover and description, and one for the Int count. fromJson
 * records the keys it sees in mask0. It calls the plain constructor when all five keys appeared,
 * and otherwise the reflective defaults constructor cached in constructorRef. toJson writes all
 * five keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalriZaPlaylistDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JalriZaPlaylistDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playlistId", "title", "cover", "description", "vodCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "playlistId")

    /**
     * Title uses a non-null adapter so that a JSON null fails, whereas cover and description below
     * accept null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cover")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vodCount")

    @Volatile
    private var constructorRef: Constructor<JalriZaPlaylistDto>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(JalriZaPlaylistDto)") }

    override fun fromJson(reader: JsonReader): JalriZaPlaylistDto {
        var playlistId: Long? = 0L
        // Unlike the numeric locals, title starts null; that null reaches the constructor only
        // when title was absent, and there its set bit makes it ignored.
        var title: String? = null
        var cover: String? = null
        var description: String? = null
        var vodCount: Int? = 0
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
                    playlistId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistId", "playlistId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here is a real value: it is stored and the bit is cleared, so
                    // the default is not used.
                    cover = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vodCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodCount", "vodCount", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The five fields use bits 0 through 4. Example: {"playlistId":7,"title":"x"} leaves mask0
        // at 0xfffffffc, so cover and description get null and vodCount gets 0 from the class
        // defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return JalriZaPlaylistDto(
                playlistId = playlistId as Long,
                title = title as String,
                cover = cover,
                description = description,
                vodCount = vodCount as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<JalriZaPlaylistDto> = this.constructorRef ?:
                JalriZaPlaylistDto::class.java.getDeclaredConstructor(java.lang.Long.TYPE, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the lookup order: the long, three strings, the int count, the
            // int mask, then null for the marker.
            return localConstructor.newInstance(
                playlistId,
                title,
                cover,
                description,
                vodCount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JalriZaPlaylistDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playlistId")
        longAdapter.toJson(writer, value_.playlistId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("vodCount")
        intAdapter.toJson(writer, value_.vodCount)
        writer.endObject()
    }
}
