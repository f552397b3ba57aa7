/*
 * Converts TaskLevelPageDto to and from JSON with Moshi. The user field may be null or absent and
 * then stays null. Benefits and achievements throw on explicit null and default to empty lists
 * when absent. toJson writes all three keys, including user when it is null.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskLevelPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskLevelPageDto>() {
    /**
     * Positions 0 to 2 here are the case numbers in fromJson's when, so changing the order rebinds
     * the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user",
            "benefits",
            "achievements")

    /**
     * This adapter is typed as nullable, so a JSON null for user is accepted rather than rejected
     * as it is for the lists.
     */
    private val nullableTaskUserProfileDtoAdapter: JsonAdapter<TaskUserProfileDto?> =
        moshi.adapter(TaskUserProfileDto::class.java, emptySet(), "user")

    private val listOfLevelBenefitDtoAdapter: JsonAdapter<List<LevelBenefitDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LevelBenefitDto::class.java),
            emptySet(), "benefits")

    private val listOfLevelAchievementDtoAdapter: JsonAdapter<List<LevelAchievementDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LevelAchievementDto::class.java),
            emptySet(), "achievements")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TaskLevelPageDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskLevelPageDto {
        reader.beginObject()
        var user: TaskUserProfileDto? = null
        var benefits: List<LevelBenefitDto>? = null
        var achievements: List<LevelAchievementDto>? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: both {"user": null} and a missing user leave the
                // field null.
                0 -> user = nullableTaskUserProfileDtoAdapter.fromJson(reader)
                // An explicit null throws, unlike user; {"benefits": []} gives an empty list, just
                // as an absent key does.
                1 -> benefits = listOfLevelBenefitDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("benefits", "benefits", reader)
                2 -> achievements = listOfLevelAchievementDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achievements", "achievements", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaskLevelPageDto(
            user = user,
            benefits = benefits ?: emptyList(),
            achievements = achievements ?: emptyList(),
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskLevelPageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        // A null user is written as a JSON null under the key rather than omitted.
        nullableTaskUserProfileDtoAdapter.toJson(writer, value.user)
        writer.name("benefits")
        listOfLevelBenefitDtoAdapter.toJson(writer, value.benefits)
        writer.name("achievements")
        listOfLevelAchievementDtoAdapter.toJson(writer, value.achievements)
        writer.endObject()
    }
}
