/*
 * Converts between JSON objects and BannerItem values for Moshi, reading and writing seventeen
 * keys. fromJson matches each key against a fixed options table and decodes it with one of six
 * delegate adapters taken from the Moshi instance at construction. For every key it sees, it
 * clears one bit of a local mask. When all seventeen keys were present it calls BannerItem's
 * constructor directly. Otherwise it calls, by reflection, the Kotlin defaults constructor, which
 * takes the mask and fills each parameter whose bit is still set from BannerItem's declared
 * default; that Constructor is cached in constructorRef. toJson writes every property in the same
 * key order.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerItemJsonAdapter(moshi: Moshi) : JsonAdapter<BannerItem>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the branches in fromJson and with the bit each branch clears: "id" is index 0 and bit 0x1,
     * and "bgTintAlpha" is index 16 and bit 0x10000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl", "title",
        "subTitle", "sort", "targetType", "targetId", "h5Path", "html", "previewVideoUrl",
        "cardType", "titleIconUrl", "titleIconWidthDp", "topBgColorHex", "bottomBgColorHex",
        "bgTintEnabled", "bgTintAlpha")

    /**
     * The last argument of each lookup only names a property for Moshi's error messages. Each
     * delegate serves every property of its type, so intAdapter also reads titleIconWidthDp and
     * bgTintAlpha.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Used for the five required strings; it can still yield null, so the non-null rule is kept
     * only by the unexpectedNull checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "sort")

    /**
     * Looked up from the same String type as stringAdapter; the difference is that fromJson stores
     * its results without a null check, so an explicit JSON null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "h5Path")

    private val nullableBannerCardTypeAdapter: JsonAdapter<BannerCardType?> =
        moshi.adapter(BannerCardType::class.java, emptySet(), "cardType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "bgTintEnabled")

    @Volatile
    private var constructorRef: Constructor<BannerItem>? = null

    public override fun fromJson(reader: JsonReader): BannerItem {
        // The primitive-typed slots start at 0L, 0 and false rather than null because they are
        // later passed to Constructor.newInstance, which cannot unbox null into a long, int or
        // boolean parameter; for absent keys the defaults constructor replaces these placeholders.
        var id: Long? = 0L
        var imageUrl: String? = null
        var title: String? = null
        var subTitle: String? = null
        var sort: Int? = 0
        var targetType: String? = null
        var targetId: String? = null
        var h5Path: String? = null
        var html: String? = null
        var previewVideoUrl: String? = null
        var cardType: BannerCardType? = null
        var titleIconUrl: String? = null
        var titleIconWidthDp: Int? = 0
        var topBgColorHex: String? = null
        var bottomBgColorHex: String? = null
        var bgTintEnabled: Boolean? = false
        var bgTintAlpha: Int? = 0
        // Starts with all 32 bits set. Bits 0 to 16 stand for the seventeen parameters in options
        // order and are cleared as keys are read; bits 17 to 31 are never touched.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key outside options is dropped together with its value, whatever the
                    // value's shape.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.longAdapter.fromJson(reader)
                    // A present key with JSON null for a non-null property aborts the parse with
                    // the exception built by Util.unexpectedNull, which names the property and the
                    // reader's path; an absent key is not an error at this point.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clearing an already cleared bit changes nothing, so if a key appears twice
                    // its last value wins and the mask stays the same.
                    mask0 = mask0 and 0x0000_0001.inv().toInt()
                }
                1 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    }
                    mask0 = mask0 and 0x0000_0002.inv().toInt()
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0x0000_0004.inv().toInt()
                }
                3 -> {
                    subTitle = this.stringAdapter.fromJson(reader)
                    if (subTitle == null) {
                        throw Util.unexpectedNull("subTitle", "subTitle", reader)
                    }
                    mask0 = mask0 and 0x0000_0008.inv().toInt()
                }
                4 -> {
                    sort = this.intAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                    mask0 = mask0 and 0x0000_0010.inv().toInt()
                }
                5 -> {
                    targetType = this.stringAdapter.fromJson(reader)
                    if (targetType == null) {
                        throw Util.unexpectedNull("targetType", "targetType", reader)
                    }
                    mask0 = mask0 and 0x0000_0020.inv().toInt()
                }
                6 -> {
                    targetId = this.stringAdapter.fromJson(reader)
                    if (targetId == null) {
                        throw Util.unexpectedNull("targetId", "targetId", reader)
                    }
                    mask0 = mask0 and 0x0000_0040.inv().toInt()
                }
                7 -> {
                    // Nullable properties accept JSON null and still clear their bit, so an
                    // explicit null replaces whatever default BannerItem declares for h5Path.
                    h5Path = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv().toInt()
                }
                8 -> {
                    html = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv().toInt()
                }
                9 -> {
                    previewVideoUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv().toInt()
                }
                10 -> {
                    cardType = this.nullableBannerCardTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv().toInt()
                }
                11 -> {
                    titleIconUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv().toInt()
                }
                12 -> {
                    titleIconWidthDp = this.intAdapter.fromJson(reader)
                    if (titleIconWidthDp == null) {
                        throw Util.unexpectedNull("titleIconWidthDp", "titleIconWidthDp", reader)
                    }
                    mask0 = mask0 and 0x0000_1000.inv().toInt()
                }
                13 -> {
                    topBgColorHex = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv().toInt()
                }
                14 -> {
                    bottomBgColorHex = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_4000.inv().toInt()
                }
                15 -> {
                    bgTintEnabled = this.booleanAdapter.fromJson(reader)
                    if (bgTintEnabled == null) {
                        throw Util.unexpectedNull("bgTintEnabled", "bgTintEnabled", reader)
                    }
                    mask0 = mask0 and 0x0000_8000.inv().toInt()
                }
                16 -> {
                    bgTintAlpha = this.intAdapter.fromJson(reader)
                    if (bgTintAlpha == null) {
                        throw Util.unexpectedNull("bgTintAlpha", "bgTintAlpha", reader)
                    }
                    mask0 = mask0 and 0x0001_0000.inv()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFE0000 only when every one of bits 0 to 16 was cleared. For example,
        // an object lacking only "html" leaves bit 8 set, giving 0xFFFE0100, so it takes the
        // reflective path below and html keeps its default.
        if (mask0 == 0xfffe_0000.toInt()) {
            // All parameters were read. Invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return BannerItem(
                id = id!!,
                imageUrl = imageUrl as String,
                title = title as String,
                subTitle = subTitle as String,
                sort = sort!!,
                targetType = targetType as String,
                targetId = targetId as String,
                h5Path = h5Path,
                html = html,
                previewVideoUrl = previewVideoUrl,
                cardType = cardType,
                titleIconUrl = titleIconUrl,
                titleIconWidthDp = titleIconWidthDp!!,
                topBgColorHex = topBgColorHex,
                bottomBgColorHex = bottomBgColorHex,
                bgTintEnabled = bgTintEnabled!!,
                bgTintAlpha = bgTintAlpha!!
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BannerItem> = this.constructorRef ?:
                BannerItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    BannerCardType::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                          // If two threads miss the cache at the same time, each looks the
                          // constructor up and stores its own result; either value works because
                          // both refer to the same constructor.
                          this.constructorRef = it}
        // Arguments follow the type list given to getDeclaredConstructor: the seventeen values,
        // then mask0 to mark which ones are replaced by defaults, then null for the marker
        // parameter. Adding, removing or reordering a BannerItem parameter requires matching
        // changes to that type list, options, the mask bits and the 0xFFFE0000 check.
        return localConstructor.newInstance(
            id,
            imageUrl,
            title,
            subTitle,
            sort,
            targetType,
            targetId,
            h5Path,
            html,
            previewVideoUrl,
            cardType,
            titleIconUrl,
            titleIconWidthDp,
            topBgColorHex,
            bottomBgColorHex,
            bgTintEnabled,
            bgTintAlpha,
            mask0,
            null
        )
    }

    /**
     * Writes all seventeen keys in options order, each through the delegate that reads it, so
     * fromJson can read the output back.
     */
    public override fun toJson(writer: JsonWriter, value_: BannerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)

        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)

        writer.name("subTitle")
        this.stringAdapter.toJson(writer, value_.subTitle)

        writer.name("sort")
        this.intAdapter.toJson(writer, value_.sort)

        writer.name("targetType")
        this.stringAdapter.toJson(writer, value_.targetType)

        writer.name("targetId")
        this.stringAdapter.toJson(writer, value_.targetId)

        // A null in a nullable property is handed to the delegate; whether the name and the null
        // then appear in the output depends on the writer's serializeNulls setting.
        writer.name("h5Path")
        this.nullableStringAdapter.toJson(writer, value_.h5Path)

        writer.name("html")
        this.nullableStringAdapter.toJson(writer, value_.html)

        writer.name("previewVideoUrl")
        this.nullableStringAdapter.toJson(writer, value_.previewVideoUrl)

        writer.name("cardType")
        this.nullableBannerCardTypeAdapter.toJson(writer, value_.cardType)

        writer.name("titleIconUrl")
        this.nullableStringAdapter.toJson(writer, value_.titleIconUrl)

        writer.name("titleIconWidthDp")
        this.intAdapter.toJson(writer, value_.titleIconWidthDp)

        writer.name("topBgColorHex")
        this.nullableStringAdapter.toJson(writer, value_.topBgColorHex)

        writer.name("bottomBgColorHex")
        this.nullableStringAdapter.toJson(writer, value_.bottomBgColorHex)

        writer.name("bgTintEnabled")
        this.booleanAdapter.toJson(writer, value_.bgTintEnabled)

        writer.name("bgTintAlpha")
        this.intAdapter.toJson(writer, value_.bgTintAlpha)

        writer.endObject()
    }

    /**
     * The capacity 32 is exactly the length of "GeneratedJsonAdapter(BannerItem)", which is 21 +
     * 10 + 1 characters.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerItem").append(')')
    }
}
