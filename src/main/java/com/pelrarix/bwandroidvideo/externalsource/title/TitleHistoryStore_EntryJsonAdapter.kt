/*
 * Converts TitleHistoryStore.Entry to and from a JSON object whose 17 keys match its constructor
 * parameters. fromJson reads keys in any order into locals and records in a bit mask which
 * optional parameters actually appeared; title is the only key that must be present. If every
 * optional key appeared, the Entry is built directly. Otherwise a constructor found by reflection
 * and cached in constructorRef is given the mask, so Entry's own defaults fill the gaps. toJson
 * writes every property back under the same names.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore.Entry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleHistoryStore_EntryJsonAdapter(moshi: Moshi) : JsonAdapter<Entry>() {
    /**
     * The field is volatile so a constructor stored by one thread is seen by the others. It stays
     * null until the first object that lacks some optional key.
     */
    @Volatile
    private var constructorRef: Constructor<Entry>? = null

    /**
     * A key's position in this list is both the index selectName returns and the bit its case
     * clears in mask0. For example, positionMs at index 8 clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "poster", "source",
            "sourceIndex", "sourceName", "episodeIndex", "episodeName", "totalEpisodeCount",
            "positionMs", "durationMs", "isFinished", "deviceId", "deviceName", "createdAt", "updatedAt",
            "remoteId", "pendingSync")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * source and remoteId are the only properties read without a null check, so a JSON null for
     * either of them is kept as null.
     */
    private val nullableTitleSourceDtoAdapter: JsonAdapter<TitleSourceDto?> = moshi.adapter<TitleSourceDto?>(TitleSourceDto::class.java,
            emptySet(), "source")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "sourceIndex")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "positionMs")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isFinished")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "remoteId")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(TitleHistoryStore.Entry)") }
    override fun fromJson(reader: JsonReader): Entry {
        var title: String? = null
        var poster: String? = null
        var source: TitleSourceDto? = null
        // These starting values are only placeholders of the right type for the reflective call.
        // Where a key is absent, its mask bit stays set and Entry's default replaces the
        // placeholder.
        var sourceIndex: Int? = 0
        var sourceName: String? = null
        var episodeIndex: Int? = 0
        var episodeName: String? = null
        var totalEpisodeCount: Int? = 0
        var positionMs: Long? = 0L
        var durationMs: Long? = 0L
        var isFinished: Boolean? = false
        var deviceId: String? = null
        var deviceName: String? = null
        var createdAt: Long? = 0L
        var updatedAt: Long? = 0L
        var remoteId: Int? = null
        var pendingSync: Boolean? = false
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor's default.
        var mask0 = -1
        reader.beginObject()
        // Duplicate keys are not rejected: a later occurrence overwrites the earlier value, and
        // clearing its bit a second time changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // title clears no bit because Entry has no default for it, and its absence is
                // caught after the loop. An explicit JSON null for this or any other non-null
                // property throws here.
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> {
                    poster = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("poster", "poster", reader)
                    // Clearing bit 1 (0x2) records that parameter 1, poster, came from JSON. Each
                    // later case likewise clears the bit equal to its option index.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    source = nullableTitleSourceDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    sourceIndex = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sourceIndex", "sourceIndex", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sourceName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sourceName", "sourceName", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    episodeIndex = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("episodeIndex", "episodeIndex", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    episodeName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("episodeName", "episodeName", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    totalEpisodeCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalEpisodeCount", "totalEpisodeCount", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    positionMs = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("positionMs", "positionMs", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    durationMs = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("durationMs", "durationMs", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isFinished = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isFinished", "isFinished", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceId", "deviceId", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceName", "deviceName", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    updatedAt = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    remoteId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    pendingSync = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pendingSync", "pendingSync", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, and skipValue discards its whole value,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -131071 is -1 with bits 1 to 16 (0x1FFFE) cleared, which means every optional key was
        // read, so no default is needed and the plain constructor is called. Bit 0 is never
        // cleared, which is why it stays set in this constant.
        if (mask0 == -131071) {
            // The casts hold on this path because the mask shows that each cast local was assigned
            // a non-null value from JSON.
            return Entry(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                poster = poster as String,
                source = source,
                sourceIndex = sourceIndex as Int,
                sourceName = sourceName as String,
                episodeIndex = episodeIndex as Int,
                episodeName = episodeName as String,
                totalEpisodeCount = totalEpisodeCount as Int,
                positionMs = positionMs as Long,
                durationMs = durationMs as Long,
                isFinished = isFinished as Boolean,
                deviceId = deviceId as String,
                deviceName = deviceName as String,
                createdAt = createdAt as Long,
                updatedAt = updatedAt as Long,
                remoteId = remoteId,
                pendingSync = pendingSync as Boolean
            )
        }
        // Kotlin's default-argument constructor takes the 17 parameters, then an Int mask whose
        // set bits select defaults, then a marker parameter. One Int is enough because there are
        // fewer than 32 parameters. The lookup runs on the first partial object and is reused
        // after that.
        val localConstructor: Constructor<Entry> = this.constructorRef
                ?: Entry::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, TitleSourceDto::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: {"title":"A","positionMs":5000} leaves mask0 at -1 with 0x100 cleared, which is
        // -257. So positionMs is 5000 and every other optional property takes Entry's default,
        // while null fills the marker slot.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            poster,
            source,
            sourceIndex,
            sourceName,
            episodeIndex,
            episodeName,
            totalEpisodeCount,
            positionMs,
            durationMs,
            isFinished,
            deviceId,
            deviceName,
            createdAt,
            updatedAt,
            remoteId,
            pendingSync,
            mask0,
            null
        )
    }

    /**
     * All 17 keys are written in option order from the current property values. Passing a null
     * Entry throws, so callers that need to write nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Entry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)
        writer.name("source")
        nullableTitleSourceDtoAdapter.toJson(writer, value_.source)
        writer.name("sourceIndex")
        intAdapter.toJson(writer, value_.sourceIndex)
        writer.name("sourceName")
        stringAdapter.toJson(writer, value_.sourceName)
        writer.name("episodeIndex")
        intAdapter.toJson(writer, value_.episodeIndex)
        writer.name("episodeName")
        stringAdapter.toJson(writer, value_.episodeName)
        writer.name("totalEpisodeCount")
        intAdapter.toJson(writer, value_.totalEpisodeCount)
        writer.name("positionMs")
        longAdapter.toJson(writer, value_.positionMs)
        writer.name("durationMs")
        longAdapter.toJson(writer, value_.durationMs)
        writer.name("isFinished")
        booleanAdapter.toJson(writer, value_.isFinished)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value_.updatedAt)
        writer.name("remoteId")
        nullableIntAdapter.toJson(writer, value_.remoteId)
        writer.name("pendingSync")
        booleanAdapter.toJson(writer, value_.pendingSync)
        writer.endObject()
    }
}
