/*
 * Converts HistoryUploadItemDto to and from a JSON object with snake_case keys. fromJson reads the
 * object once. It matches each key against the options table by position and decodes the value
 * with one of five shared per-type adapters into a nullable local. Only after the closing brace
 * does it require all fifteen values and build the DTO. toJson writes the same fifteen keys in the
 * same order, so its output carries every key that fromJson requires.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoryUploadItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryUploadItemDto>() {
    /**
     * Key order matters because selectName returns the position of the matched key, and the when
     * branches 0 to 14 in fromJson depend on it. Inserting or reordering a name here shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "local_id",
        "video_id",
        "title",
        "cover_url",
        "source_index",
        "source_name",
        "episode_index",
        "episode_name",
        "total_episode_count",
        "position_seconds",
        "total_duration_seconds",
        "is_finished",
        "device_id",
        "device_name",
        "updated_at"
    )

    /**
     * One adapter per value type is shared by every property of that type, so title, coverUrl,
     * sourceName and the others also read through this one. The name argument is only the first
     * property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "localId"
    )

    /**
     * The primitive class rather than the boxed java.lang.Long makes Moshi supply its primitive
     * long adapter, and the same holds for the int, double and boolean adapters below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "videoId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "sourceIndex"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "positionSeconds"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isFinished"
    )

    /**
     * 42 is the exact length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(HistoryUploadItemDto)") }

    override fun fromJson(reader: JsonReader): HistoryUploadItemDto {
        // Each slot stays null until its key is seen, which lets the build step below tell a
        // missing key apart from one that was read.
        var localId: String? = null
        var videoId: Long? = null
        var title: String? = null
        var coverUrl: String? = null
        var sourceIndex: Int? = null
        var sourceName: String? = null
        var episodeIndex: Int? = null
        var episodeName: String? = null
        var totalEpisodeCount: Int? = null
        var positionSeconds: Double? = null
        var totalDurationSeconds: Double? = null
        var isFinished: Boolean? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var updatedAt: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value wins because each
            // branch simply reassigns its slot.
            when (reader.selectName(options)) {
                // A JSON null here throws at once through unexpectedNull, naming both localId and
                // local_id, instead of surfacing later as a missing key. Every branch below
                // follows the same pattern.
                0 -> localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "local_id", reader)
                1 -> videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "video_id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl", "cover_url", reader)
                4 -> sourceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceIndex", "source_index", reader)
                5 -> sourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName", "source_name", reader)
                6 -> episodeIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeIndex", "episode_index", reader)
                7 -> episodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeName", "episode_name", reader)
                8 -> totalEpisodeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalEpisodeCount", "total_episode_count", reader)
                9 -> positionSeconds = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionSeconds", "position_seconds", reader)
                10 -> totalDurationSeconds = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDurationSeconds", "total_duration_seconds", reader)
                11 -> isFinished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinished", "is_finished", reader)
                12 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                13 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "device_name", reader)
                14 -> updatedAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // -1 means the key is not in options. skipName followed by skipValue discards
                    // both the name and the value of the unknown member, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so the reader has moved past this
        // object even when a missing-property error follows.
        reader.endObject()

        // Any key never seen throws missingProperty here. For example, an object lacking
        // updated_at fails even if the other fourteen keys are all valid.
        return HistoryUploadItemDto(
            localId = localId ?: throw Util.missingProperty("localId", "local_id", reader),
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            coverUrl = coverUrl ?: throw Util.missingProperty("coverUrl", "cover_url", reader),
            sourceIndex = sourceIndex ?: throw Util.missingProperty("sourceIndex", "source_index", reader),
            sourceName = sourceName ?: throw Util.missingProperty("sourceName", "source_name", reader),
            episodeIndex = episodeIndex ?: throw Util.missingProperty("episodeIndex", "episode_index", reader),
            episodeName = episodeName ?: throw Util.missingProperty("episodeName", "episode_name", reader),
            totalEpisodeCount = totalEpisodeCount ?: throw Util.missingProperty("totalEpisodeCount", "total_episode_count", reader),
            positionSeconds = positionSeconds ?: throw Util.missingProperty("positionSeconds", "position_seconds", reader),
            totalDurationSeconds = totalDurationSeconds ?: throw Util.missingProperty("totalDurationSeconds", "total_duration_seconds", reader),
            isFinished = isFinished ?: throw Util.missingProperty("isFinished", "is_finished", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoryUploadItemDto?) {
        // A null DTO is rejected rather than written as JSON null, so callers that need null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All fifteen keys are written unconditionally, in options order. For example, videoId 42
        // becomes "video_id":42.
        writer.beginObject()
        writer.name("local_id")
        stringAdapter.toJson(writer, value_.localId)
        writer.name("video_id")
        longAdapter.toJson(writer, value_.videoId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value_.coverUrl)
        writer.name("source_index")
        intAdapter.toJson(writer, value_.sourceIndex)
        writer.name("source_name")
        stringAdapter.toJson(writer, value_.sourceName)
        writer.name("episode_index")
        intAdapter.toJson(writer, value_.episodeIndex)
        writer.name("episode_name")
        stringAdapter.toJson(writer, value_.episodeName)
        writer.name("total_episode_count")
        intAdapter.toJson(writer, value_.totalEpisodeCount)
        writer.name("position_seconds")
        // Moshi's JsonWriter rejects NaN and infinite doubles unless it is lenient, so a position
        // like that makes this call throw. The same applies to total_duration_seconds and
        // updated_at.
        doubleAdapter.toJson(writer, value_.positionSeconds)
        writer.name("total_duration_seconds")
        doubleAdapter.toJson(writer, value_.totalDurationSeconds)
        writer.name("is_finished")
        booleanAdapter.toJson(writer, value_.isFinished)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("device_name")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("updated_at")
        doubleAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
