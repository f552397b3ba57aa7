/*
 * Converts HomeData to and from a JSON object with the keys banner, label and channels. Each list
 * is handled by an element adapter resolved from the shared Moshi instance at construction.
 * Reading matches keys through a prebuilt options table and records in a bit mask which keys
 * appeared. That mask decides between the plain constructor and a cached reflective constructor
 * that fills defaults. Writing emits all three keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeData>() {
    /**
     * The indexes 0, 1 and 2 returned by selectName follow this key order, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner", "label",
        "channels")

    private val listOfBannerItemAdapter: JsonAdapter<List<BannerItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BannerItem::class.java),
        emptySet(), "banner")

    private val listOfHomeSectionAdapter: JsonAdapter<List<HomeSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeSection::class.java),
        emptySet(), "label")

    private val listOfChannelAdapter: JsonAdapter<List<Channel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java),
        emptySet(), "channels")

    /**
     * Filled on first use of the defaults path; concurrent callers may each look it up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HomeData>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HomeData").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeData {
        var banner: List<BannerItem>? = null
        var label: List<HomeSection>? = null
        var channels: List<Channel>? = null
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of counting as absent, so only keys
                    // that are missing reach the defaults.
                    banner = listOfBannerItemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("banner", "banner", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    label = listOfHomeSectionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    channels = listOfChannelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("channels", "channels", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unrecognized keys are skipped together with their values, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only banner is present, mask0 = -1 and ~1 = -2. That is not ~7 = -8, so the
        // reflective path runs with bits 1 and 2 still set.
        if (mask0 == 0x7.inv()) {
            return HomeData(
                banner = banner!!,
                label = label!!,
                channels = channels!!
            )
        } else {
            val localConstructor: Constructor<HomeData> = constructorRef ?:
                HomeData::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                banner,
                label,
                channels,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeData?) {
        // Non-null values are required here; nullable callers must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner")
        listOfBannerItemAdapter.toJson(writer, value_.banner)
        writer.name("label")
        listOfHomeSectionAdapter.toJson(writer, value_.label)
        writer.name("channels")
        listOfChannelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }
}
