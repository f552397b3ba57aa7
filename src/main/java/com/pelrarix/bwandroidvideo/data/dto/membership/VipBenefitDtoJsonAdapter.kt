/*
 * Reads and writes VipBenefitDto as a JSON object with the keys icon, title and subtitle, all
 * handled by one shared nullable string adapter. fromJson collects the values along with a bitmask
 * of which keys appeared. It then builds the object through the normal constructor, or, when a key
 * is missing, through Kotlin's synthetic default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes every key in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class VipBenefitDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipBenefitDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon", "title", "subtitle")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<VipBenefitDto>? = null

    override fun fromJson(reader: JsonReader): VipBenefitDto {
        var iconValue: String? = null
        var titleValue: String? = null
        var subtitleValue: String? = null
        // Starts with all bits set. Bit 0, 1 or 2 is cleared when icon, title or subtitle is read,
        // even if the value is JSON null. A bit still set tells the defaults constructor to use
        // that parameter's declared default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iconValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    titleValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    subtitleValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. Example: with only
        // title present, the mask is -1 and not 2 = -3, so the reflective path fills icon and
        // subtitle with their defaults.
        if (mask == -8) {
            return VipBenefitDto(
                icon = iconValue,
                title = titleValue,
                subtitle = subtitleValue,
            )
        }

        val ctor = constructorRef ?: VipBenefitDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing null fills the DefaultConstructorMarker parameter of the synthetic
        // constructor.
        return ctor.newInstance(iconValue, titleValue, subtitleValue, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: VipBenefitDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still named; whether they appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipBenefitDto)"
}
