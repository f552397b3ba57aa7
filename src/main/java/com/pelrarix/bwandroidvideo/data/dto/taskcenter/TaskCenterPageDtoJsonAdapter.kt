/*
 * Converts TaskCenterPageDto to and from JSON, delegating each of the six fields to an adapter
 * obtained from the Moshi instance at construction. fromJson reads the object key by key and
 * clears one mask bit per field it sees. It then builds the DTO with the primary constructor when
 * all six were present, or with the Kotlin default-argument constructor otherwise, so absent
 * fields take the data class defaults. The reflective constructor is found once and cached in
 * constructorRef. toJson writes every field name in declaration order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskCenterPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskCenterPageDto>() {
    /**
     * The index order must match the when branches and the mask bits: user is bit 0 and
     * mall_preview is bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "assets", "check_in", "limited_banner", "daily_tasks", "mall_preview")

    private val nullableTaskUserProfileDtoAdapter: JsonAdapter<TaskUserProfileDto?> = moshi.adapter(TaskUserProfileDto::class.java, emptySet(), "user")

    private val nullableTaskAssetsDtoAdapter: JsonAdapter<TaskAssetsDto?> = moshi.adapter(TaskAssetsDto::class.java, emptySet(), "assets")

    private val nullableCheckInDataDtoAdapter: JsonAdapter<CheckInDataDto?> = moshi.adapter(CheckInDataDto::class.java, emptySet(), "checkIn")

    private val nullableLimitedBannerDtoAdapter: JsonAdapter<LimitedBannerDto?> = moshi.adapter(LimitedBannerDto::class.java, emptySet(), "limitedBanner")

    /**
     * Built from a parameterized List type, so each element goes through the DailyTaskItemDto
     * adapter that Moshi resolves.
     */
    private val listOfDailyTaskItemDtoAdapter: JsonAdapter<List<DailyTaskItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DailyTaskItemDto::class.java), emptySet(), "dailyTasks")

    private val listOfMallPreviewItemDtoAdapter: JsonAdapter<List<MallPreviewItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MallPreviewItemDto::class.java), emptySet(), "mallPreview")

    /**
     * Cached default-argument constructor. It is volatile so a reference stored by one thread is
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TaskCenterPageDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaskCenterPageDto)"

    override fun fromJson(reader: JsonReader): TaskCenterPageDto {
        var user: TaskUserProfileDto? = null
        var assets: TaskAssetsDto? = null
        var checkIn: CheckInDataDto? = null
        var limitedBanner: LimitedBannerDto? = null
        var dailyTasks: List<DailyTaskItemDto>? = null
        var mallPreview: List<MallPreviewItemDto>? = null
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted for the four nested objects and still clears the
                    // bit, so the field ends up null explicitly.
                    user = nullableTaskUserProfileDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    assets = nullableTaskAssetsDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    checkIn = nullableCheckInDataDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    limitedBanner = nullableLimitedBannerDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    // Unlike the nested objects, a JSON null for either list throws. Only an
                    // absent key falls back to the empty-list default.
                    dailyTasks =
                        listOfDailyTaskItemDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dailyTasks", "daily_tasks", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    mallPreview =
                        listOfMallPreviewItemDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mallPreview", "mall_preview", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means bits 0 to 5 are all cleared, so both lists were assigned non-null
        // values and the casts cannot fail. Example: a body with only "user" and "assets" gives
        // 0xfffffffc. The else branch then passes null lists with bits 2 to 5 set, and the
        // constructor substitutes null sections and empty lists.
        return if (mask == 0xffffffc0.toInt()) {
            TaskCenterPageDto(
                user,
                assets,
                checkIn,
                limitedBanner,
                dailyTasks as List<DailyTaskItemDto>,
                mallPreview as List<MallPreviewItemDto>,
            )
        } else {
            // The lookup lists the six field types, with MutableList standing for java.util.List,
            // then the int mask and the default-constructor marker. newInstance must pass its
            // arguments in the same order, with null for the marker.
            val localConstructor =
                constructorRef
                    ?: TaskCenterPageDto::class.java
                        .getDeclaredConstructor(
                            TaskUserProfileDto::class.java,
                            TaskAssetsDto::class.java,
                            CheckInDataDto::class.java,
                            LimitedBannerDto::class.java,
                            MutableList::class.java,
                            MutableList::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            localConstructor.newInstance(
                user,
                assets,
                checkIn,
                limitedBanner,
                dailyTasks,
                mallPreview,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TaskCenterPageDto?,
    ) {
        // Only non-null values can be written; callers who need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableTaskUserProfileDtoAdapter.toJson(writer, value_.user)
        writer.name("assets")
        nullableTaskAssetsDtoAdapter.toJson(writer, value_.assets)
        writer.name("check_in")
        nullableCheckInDataDtoAdapter.toJson(writer, value_.checkIn)
        writer.name("limited_banner")
        nullableLimitedBannerDtoAdapter.toJson(writer, value_.limitedBanner)
        writer.name("daily_tasks")
        listOfDailyTaskItemDtoAdapter.toJson(writer, value_.dailyTasks)
        writer.name("mall_preview")
        listOfMallPreviewItemDtoAdapter.toJson(writer, value_.mallPreview)
        writer.endObject()
    }
}
