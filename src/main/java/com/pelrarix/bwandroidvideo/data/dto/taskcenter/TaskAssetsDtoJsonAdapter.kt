/*
 * Converts TaskAssetsDto to and from a JSON object with four integer keys. fromJson walks the
 * object once, storing each recognised integer and clearing its bit in a mask. When the object
 * closes, the mask decides whether the plain constructor or a reflectively found default-argument
 * constructor builds the result. That constructor is looked up on first need and kept in
 * constructorRef for later calls. toJson writes all four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskAssetsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskAssetsDto>() {
    /**
     * selectName returns the index in this list, so the order fixes the branch numbers and mask
     * bits below, with coins as bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coins", "growth", "coupons", "today_growth_delta")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coins")

    /**
     * Set on the first read that lacks a key. It is volatile so other threads see the stored
     * reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TaskAssetsDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaskAssetsDto)"

    override fun fromJson(reader: JsonReader): TaskAssetsDto {
        var coins: Int? = 0
        var growth: Int? = 0
        var coupons: Int? = 0
        var todayGrowthDelta: Int? = 0
        // One bit per constructor parameter; a cleared bit means the value was read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key: its name and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any of the int keys throws through unexpectedNull instead of
                    // falling back to a default. A repeated key keeps its last value.
                    coins =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coins", "coins", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    growth =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("growth", "growth", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    coupons =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupons", "coupons", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    todayGrowthDelta =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayGrowthDelta", "today_growth_delta", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"coins":5,"growth":2} leaves mask 0xfffffffc, not 0xfffffff0. The else branch
        // therefore runs with coupons and todayGrowthDelta still 0 and bits 2 and 3 set, which
        // tells the constructor to use its own defaults for those two.
        return if (mask == 0xfffffff0.toInt()) {
            TaskAssetsDto(coins!!, growth!!, coupons!!, todayGrowthDelta!!)
        } else {
            val localConstructor =
                constructorRef
                    ?: TaskAssetsDto::class.java
                        .getDeclaredConstructor(
                            Integer.TYPE,
                            Integer.TYPE,
                            Integer.TYPE,
                            Integer.TYPE,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            localConstructor.newInstance(
                coins,
                growth,
                coupons,
                todayGrowthDelta,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TaskAssetsDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coins")
        intAdapter.toJson(writer, value_.coins)
        writer.name("growth")
        intAdapter.toJson(writer, value_.growth)
        writer.name("coupons")
        intAdapter.toJson(writer, value_.coupons)
        writer.name("today_growth_delta")
        intAdapter.toJson(writer, value_.todayGrowthDelta)
        writer.endObject()
    }
}
