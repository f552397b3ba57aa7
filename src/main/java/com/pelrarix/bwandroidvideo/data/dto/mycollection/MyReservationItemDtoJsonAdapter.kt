/*
 * Converts JSON objects to and from MyReservationItemDto using Moshi. fromJson matches each key
 * against a fixed option list, reads the value with a per-type adapter and clears one bit in mask0
 * for each property it saw. If all ten were seen, it calls the primary constructor directly.
 * Otherwise it finds the Kotlin defaults constructor by reflection, caches it in constructorRef
 * and passes the mask, so defaults fill only the absent properties. toJson writes the same ten
 * keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyReservationItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyReservationItemDto>() {
    /**
     * The order of these keys sets the index selectName returns, and index i pairs with bit (1 shl
     * i) in mask0; reordering one without the other breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video_id",
        "cover_url", "title", "subtitle", "production_type", "release_at",
        "reserved_at", "description", "reservation_count", "is_short_drama")

    /**
     * Non-null adapter for video_id, so a JSON null there is rejected rather than stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "videoId")

    /**
     * Shared by cover_url and title, the two required string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "coverUrl")

    /**
     * Serves subtitle, production_type and description; a JSON null is accepted and kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subtitle")

    /**
     * javaObjectType asks for boxed Double so null can pass through; used for both release_at and
     * reserved_at.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "releaseAt")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "reservationCount")

    /**
     * Reads is_short_drama into the isTellaTo property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isTellaTo")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * both just perform the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<MyReservationItemDto>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MyReservationItemDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MyReservationItemDto {
        // Starts at 0L rather than null because the defaults constructor takes a primitive long
        // and reflection cannot pass null there; when video_id is absent, bit 0 stays set and this
        // value is ignored.
        var videoId: Long? = 0L
        var coverUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var productionType: String? = null
        var releaseAt: Double? = null
        var reservedAt: Double? = null
        var description: String? = null
        var reservationCount: Int? = null
        var isTellaTo: Boolean? = null
        // All bits start set; each key read clears its bit. Example: JSON with only video_id and
        // title clears bits 0 and 2, leaving -6, so the defaults path runs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null video_id throws; a missing one is left to the class
                    // default instead.
                    videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
                        "video_id", reader)

                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
                        "cover_url", reader)

                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // An explicit null still clears the bit, so null is kept instead of being
                    // replaced by the default.
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    productionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    releaseAt = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    reservedAt = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    reservationCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read, so no defaults are needed.
        if (mask0 == 0xfffffc00.toInt()) {
            // The !! cannot fail: each required branch either stored a non-null value or threw.
            return MyReservationItemDto(
                videoId = videoId!!,
                coverUrl = coverUrl!!,
                title = title!!,
                subtitle = subtitle,
                productionType = productionType,
                releaseAt = releaseAt,
                reservedAt = reservedAt,
                description = description,
                reservationCount = reservationCount,
                isTellaTo = isTellaTo
            )
        }
        // Missing properties: use the synthetic defaults constructor with the mask.
        var localConstructor: Constructor<MyReservationItemDto>? = constructorRef
        if (localConstructor == null) {
            // The parameter list must match the synthetic constructor exactly: ten property types,
            // then an int mask and the default constructor marker.
            localConstructor = MyReservationItemDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)

            constructorRef = localConstructor
        }
        // Each bit still set in mask0 makes the constructor use that property's default; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            videoId,
            coverUrl,
            title,
            subtitle,
            productionType,
            releaseAt,
            reservedAt,
            description,
            reservationCount,
            isTellaTo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyReservationItemDto?) {
        if (value_ == null) {
            // A null root value is rejected; a nullSafe() wrapper is required to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the same order as options; whether null values appear depends on the
        // writer's serializeNulls setting.
        writer.name("video_id")
        longAdapter.toJson(writer, value_.videoId)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value_.coverUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("production_type")
        nullableStringAdapter.toJson(writer, value_.productionType)
        writer.name("release_at")
        nullableDoubleAdapter.toJson(writer, value_.releaseAt)
        writer.name("reserved_at")
        nullableDoubleAdapter.toJson(writer, value_.reservedAt)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("reservation_count")
        nullableIntAdapter.toJson(writer, value_.reservationCount)
        writer.name("is_short_drama")
        nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
        writer.endObject()
    }
}
