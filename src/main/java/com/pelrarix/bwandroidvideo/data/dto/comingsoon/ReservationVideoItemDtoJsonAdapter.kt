/*
 * Converts ReservationVideoItemDto to and from a JSON object of ten known keys. fromJson matches
 * each key by its index in options, decodes the value with a shared type adapter, and clears that
 * index's bit in a mask. The mask then chooses the constructor: the plain one when all ten keys
 * were read, or else a cached, reflectively found Kotlin defaults constructor that fills absent
 * properties with their declared defaults. toJson writes all ten keys in the same order.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationVideoItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationVideoItemDto>() {
    /**
     * The position of each name is the index selectName returns and the mask bit it clears, so
     * reordering these would require changing the when branches, the bit constants and the
     * 0xFFFFFC00 check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "coverUrl",
        "previewDescription",
        "showComingSoonBadge",
        "updateInfo",
        "reservationStatus",
        "reservationCount",
        "coverUrlHorizontal",
        "is_short_drama",
    )
    /**
     * One adapter per value type is shared by every field of that type, for example all five
     * nullable strings.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showComingSoonBadge")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "reservationStatus")

    @Volatile private var constructorRef: Constructor<ReservationVideoItemDto>? = null

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(ReservationVideoItemDto)") }

    override fun fromJson(reader: JsonReader): ReservationVideoItemDto {
        // The primitive fields start at 0 rather than null, because the defaults constructor takes
        // primitive long and int parameters and cannot accept a null argument; when the key is
        // absent, the set bit makes it ignore this 0.
        var idValue: Long? = 0L
        var titleValue: String? = null
        var coverUrlValue: String? = null
        var previewDescriptionValue: String? = null
        var showComingSoonBadgeValue: Boolean? = null
        var updateInfoValue: String? = null
        var reservationStatusValue: Int? = 0
        var reservationCountValue: String? = null
        var coverUrlHorizontalValue: String? = null
        var isTellaToValue: Boolean? = null
        // Each bit that stays set marks a property missing from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idValue = longAdapter.fromJson(reader)
                    if (idValue == null) {
                        // Only the two primitive fields reject an explicit JSON null. It throws
                        // instead of using the default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    // An explicit null still clears the bit, so title becomes null by being read,
                    // not through the default.
                    titleValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    coverUrlValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    previewDescriptionValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    showComingSoonBadgeValue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    updateInfoValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    reservationStatusValue = intAdapter.fromJson(reader)
                    if (reservationStatusValue == null) {
                        throw Util.unexpectedNull("reservationStatus", "reservationStatus", reader)
                    }
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    reservationCountValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    coverUrlHorizontalValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    isTellaToValue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }

                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // must be skipped to keep reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is -1 with the low ten bits cleared, meaning every key was read. For example,
        // JSON with only id and title leaves mask 0xFFFFFFFC, which takes the defaults path.
        if (mask == 0xFFFFFC00.toInt()) {
            return ReservationVideoItemDto(
                idValue!!,
                titleValue,
                coverUrlValue,
                previewDescriptionValue,
                showComingSoonBadgeValue,
                updateInfoValue,
                reservationStatusValue!!,
                reservationCountValue,
                coverUrlHorizontalValue,
                isTellaToValue,
            )
        } else {
            // The parameter types must match the property order exactly, followed by the int mask
            // and the marker; any mismatch makes getDeclaredConstructor throw.
            val localConstructor: Constructor<ReservationVideoItemDto> =
                this.constructorRef ?: ReservationVideoItemDto::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The constructor reads bits 0–9 of mask: for each set bit, it discards the value
            // passed here and uses the property's default instead.
            return localConstructor.newInstance(
                idValue, titleValue, coverUrlValue, previewDescriptionValue,
                showComingSoonBadgeValue, updateInfoValue, reservationStatusValue, reservationCountValue,
                coverUrlHorizontalValue, isTellaToValue, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReservationVideoItemDto?) {
        if (value_ == null) {
            // Null values are rejected here; wrapping this adapter with nullSafe() makes it write
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every key is written, including null values; by default, Moshi's JsonWriter omits a
        // member whose value is null unless serializeNulls is enabled.
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("coverUrl")
        nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("previewDescription")
        nullableStringAdapter.toJson(writer, value_.previewDescription)
        writer.name("showComingSoonBadge")
        nullableBooleanAdapter.toJson(writer, value_.showComingSoonBadge)
        writer.name("updateInfo")
        nullableStringAdapter.toJson(writer, value_.updateInfo)
        writer.name("reservationStatus")
        intAdapter.toJson(writer, value_.reservationStatus)
        writer.name("reservationCount")
        nullableStringAdapter.toJson(writer, value_.reservationCount)
        writer.name("coverUrlHorizontal")
        nullableStringAdapter.toJson(writer, value_.coverUrlHorizontal)
        writer.name("is_short_drama")
        // isTellaTo is written under the JSON name "is_short_drama", matching the key fromJson
        // reads.
        nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
        writer.endObject()
    }
}
