/*
 * Converts TaskHistoryPageDto to and from JSON with Moshi. fromJson reads keys in any order,
 * throws when a known key holds JSON null, and fills absent keys with zero or an empty list.
 * toJson writes all four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskHistoryPageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskHistoryPageDto>() {
    /**
     * Each name's position in this list is the case number matched in fromJson's when, so
     * reordering it changes which field receives a value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "current_coins",
            "month_income",
            "month_expense",
            "records")

    /**
     * One Int adapter is shared by all three counter fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "currentCoins")

    private val listOfHistoryRecordDtoAdapter: JsonAdapter<List<HistoryRecordDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HistoryRecordDto::class.java),
            emptySet(), "records")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TaskHistoryPageDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TaskHistoryPageDto {
        reader.beginObject()
        // Null here only means the key has not been seen yet; it becomes the default when the
        // object is built.
        var currentCoins: Int? = null
        var monthIncome: Int? = null
        var monthExpense: Int? = null
        var records: List<HistoryRecordDto>? = null
        // A repeated key just reassigns its variable, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with JSON null throws instead of defaulting, so
                // {"current_coins": null} fails while a missing current_coins yields 0.
                0 -> currentCoins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentCoins", "current_coins", reader)
                1 -> monthIncome = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthIncome", "month_income", reader)
                2 -> monthExpense = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthExpense", "month_expense", reader)
                3 -> records = listOfHistoryRecordDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records", "records", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaskHistoryPageDto(
            currentCoins = currentCoins ?: 0,
            monthIncome = monthIncome ?: 0,
            monthExpense = monthExpense ?: 0,
            records = records ?: emptyList(),
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskHistoryPageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed and does not depend on the order in which keys were read.
        writer.beginObject()
        writer.name("current_coins")
        intAdapter.toJson(writer, value.currentCoins)
        writer.name("month_income")
        intAdapter.toJson(writer, value.monthIncome)
        writer.name("month_expense")
        intAdapter.toJson(writer, value.monthExpense)
        writer.name("records")
        listOfHistoryRecordDtoAdapter.toJson(writer, value.records)
        writer.endObject()
    }
}
