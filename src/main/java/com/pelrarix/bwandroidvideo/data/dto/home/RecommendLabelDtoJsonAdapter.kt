/*
 * Converts RecommendLabelDto to and from JSON with Moshi, using one delegate adapter per value
 * type, built once from the given Moshi instance. fromJson matches each key against a fixed table
 * of 25 names and stores the value in a local. It also clears one bit per key seen, so the code
 * can pick a constructor afterwards. When every key was present it calls the primary constructor
 * directly. Otherwise it calls the Kotlin defaults constructor through reflection, which is looked
 * up once and cached. toJson writes all 25 names back in the same order through the same
 * delegates.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve many
 * fromJson and toJson calls.
 */
class RecommendLabelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendLabelDto>() {
    /**
     * The position of each name here is the index selectName returns, and index i is tied to bit 1
     * shl i of mask0 in fromJson. Reordering, adding or removing a name means changing the when
     * branches, the bit constants and the final mask comparison together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "style", "showTitle", "list", "reservationList", "hasMore", "ad", "coverStyle",
        "showIndex", "more", "tagStyle", "foldRows", "tags", "carousel", "kingKong", "navStyle",
        "navItems", "imageUrl", "height", "shorts", "tabIndex", "cardSubtitle", "placeholder", "buttonText")

    /**
     * The third argument is only the field name Moshi uses in error messages. This adapter is also
     * reused for style, foldRows, height and tabIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * Reused for every String field: title, coverStyle, tagStyle, navStyle, imageUrl, placeholder
     * and buttonText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTitle")
    /**
     * Serves both list and reservationList, since both hold VideoDto lists.
     */
    private val nullableListOfVideoDtoAdapter: JsonAdapter<List<VideoDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoDto::class.java), emptySet(), "list")
    private val nullableAdMaterialDtoAdapter: JsonAdapter<AdMaterialDto?> = moshi.adapter(AdMaterialDto::class.java, emptySet(), "ad")
    private val nullableSectionMoreDtoAdapter: JsonAdapter<SectionMoreDto?> = moshi.adapter(SectionMoreDto::class.java, emptySet(), "more")
    private val nullableListOfSectionTagDtoAdapter: JsonAdapter<List<SectionTagDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionTagDto::class.java), emptySet(), "tags")
    private val nullableListOfBannerDtoAdapter: JsonAdapter<List<BannerDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BannerDto::class.java), emptySet(), "carousel")
    private val nullableKingKongDataAdapter: JsonAdapter<KingKongData?> = moshi.adapter(KingKongData::class.java, emptySet(), "kingKong")
    private val nullableListOfKingKongItemAdapter: JsonAdapter<List<KingKongItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KingKongItem::class.java), emptySet(), "navItems")
    private val nullableShortsFeedDtoAdapter: JsonAdapter<ShortsFeedDto?> = moshi.adapter(ShortsFeedDto::class.java, emptySet(), "shorts")
    private val nullableCardSubtitleDtoAdapter: JsonAdapter<CardSubtitleDto?> = moshi.adapter(CardSubtitleDto::class.java, emptySet(), "cardSubtitle")

    @Volatile private var constructorRef: Constructor<RecommendLabelDto>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(RecommendLabelDto)") }

    override fun fromJson(reader: JsonReader): RecommendLabelDto {
        // Starts with every bit set. Each key that is read clears its own bit, so a bit still set
        // afterwards marks a parameter whose Kotlin default must be used.
        var mask0 = -1
        var id: Int? = null; var title: String? = null; var style: Int? = null; var showTitle: Boolean? = null
        var list: List<VideoDto>? = null; var reservationList: List<VideoDto>? = null; var hasMore: Boolean? = null
        var ad: AdMaterialDto? = null; var coverStyle: String? = null; var showIndex: Boolean? = null
        var more: SectionMoreDto? = null; var tagStyle: String? = null; var foldRows: Int? = null
        var tags: List<SectionTagDto>? = null; var carousel: List<BannerDto>? = null
        var kingKong: KingKongData? = null; var navStyle: String? = null; var navItems: List<KingKongItem>? = null
        var imageUrl: String? = null; var height: Int? = null; var shorts: ShortsFeedDto? = null
        var tabIndex: Int? = null; var cardSubtitle: CardSubtitleDto? = null
        var placeholder: String? = null; var buttonText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The bit is cleared even when the JSON value is null, so an explicit null
                // replaces the constructor default rather than falling back to it. If a key
                // appears twice, the later value wins and the bit stays cleared.
                0 -> { id = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x0001.inv() }
                1 -> { title = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x0002.inv() }
                2 -> { style = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x0004.inv() }
                3 -> { showTitle = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0x0008.inv() }
                4 -> { list = nullableListOfVideoDtoAdapter.fromJson(reader); mask0 = mask0 and 0x0010.inv() }
                5 -> { reservationList = nullableListOfVideoDtoAdapter.fromJson(reader); mask0 = mask0 and 0x0020.inv() }
                6 -> { hasMore = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0x0040.inv() }
                7 -> { ad = nullableAdMaterialDtoAdapter.fromJson(reader); mask0 = mask0 and 0x0080.inv() }
                8 -> { coverStyle = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x0100.inv() }
                9 -> { showIndex = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0x0200.inv() }
                10 -> { more = nullableSectionMoreDtoAdapter.fromJson(reader); mask0 = mask0 and 0x0400.inv() }
                11 -> { tagStyle = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x0800.inv() }
                12 -> { foldRows = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x1000.inv() }
                13 -> { tags = nullableListOfSectionTagDtoAdapter.fromJson(reader); mask0 = mask0 and 0x2000.inv() }
                14 -> { carousel = nullableListOfBannerDtoAdapter.fromJson(reader); mask0 = mask0 and 0x4000.inv() }
                15 -> { kingKong = nullableKingKongDataAdapter.fromJson(reader); mask0 = mask0 and 0x8000.inv() }
                16 -> { navStyle = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x10000.inv() }
                17 -> { navItems = nullableListOfKingKongItemAdapter.fromJson(reader); mask0 = mask0 and 0x20000.inv() }
                18 -> { imageUrl = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x40000.inv() }
                19 -> { height = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x80000.inv() }
                20 -> { shorts = nullableShortsFeedDtoAdapter.fromJson(reader); mask0 = mask0 and 0x100000.inv() }
                21 -> { tabIndex = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x200000.inv() }
                22 -> { cardSubtitle = nullableCardSubtitleDtoAdapter.fromJson(reader); mask0 = mask0 and 0x400000.inv() }
                23 -> { placeholder = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x800000.inv() }
                24 -> { buttonText = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x1000000.inv() }
            }
        }
        reader.endObject()
        // 0xfe000000 has the low 25 bits clear and the top 7 set, so it matches only when all 25
        // keys were read. For example, a body missing only "title" leaves mask0 at 0xfe000002 and
        // takes the reflective branch.
        if (mask0 == 0xfe000000.toInt()) {
            return RecommendLabelDto(id, title, style, showTitle, list, reservationList, hasMore,
                ad, coverStyle, showIndex, more, tagStyle, foldRows, tags, carousel, kingKong,
                navStyle, navItems, imageUrl, height, shorts, tabIndex, cardSubtitle, placeholder, buttonText)
        } else {
            // Looks up the synthetic constructor Kotlin generates for default arguments. It takes
            // the 25 declared parameter types in order, then an int mask and the
            // DefaultConstructorMarker. Any change to RecommendLabelDto's parameter list or types
            // must be mirrored here, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<RecommendLabelDto> = this.constructorRef ?:
                RecommendLabelDto::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, List::class.java, List::class.java,
                    Boolean::class.javaObjectType, AdMaterialDto::class.java, String::class.java,
                    Boolean::class.javaObjectType, SectionMoreDto::class.java, String::class.java,
                    Int::class.javaObjectType, List::class.java, List::class.java,
                    KingKongData::class.java, String::class.java, List::class.java,
                    String::class.java, Int::class.javaObjectType, ShortsFeedDto::class.java,
                    Int::class.javaObjectType, CardSubtitleDto::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passes mask0 as the defaults mask, so every parameter whose bit is still set gets
            // its declared default, whatever local value is passed. The trailing null fills the
            // marker slot. The unused high bits of the mask cover no parameter.
            return localConstructor.newInstance(
                id, title, style, showTitle, list, reservationList, hasMore,
                ad, coverStyle, showIndex, more, tagStyle, foldRows, tags, carousel, kingKong,
                navStyle, navItems, imageUrl, height, shorts, tabIndex, cardSubtitle, placeholder, buttonText,
                mask0, null)
        }
    }

    /**
     * Writes every property unconditionally, each under the same key fromJson reads, so a written
     * object parses back to the same fields.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendLabelDto?) {
        // Only the root value is checked here. A null root must go through a nullSafe-wrapped
        // adapter, while null properties are passed on to the nullable delegates.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Whether a null property such as id appears as JSON null or is left out depends on the
        // writer's serializeNulls setting, not on this adapter.
        writer.name("id"); nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("style"); nullableIntAdapter.toJson(writer, value_.style)
        writer.name("showTitle"); nullableBooleanAdapter.toJson(writer, value_.showTitle)
        // Both lists go through the same VideoDto list delegate used for reading.
        writer.name("list"); nullableListOfVideoDtoAdapter.toJson(writer, value_.list)
        writer.name("reservationList"); nullableListOfVideoDtoAdapter.toJson(writer, value_.reservationList)
        writer.name("hasMore"); nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.name("ad"); nullableAdMaterialDtoAdapter.toJson(writer, value_.ad)
        writer.name("coverStyle"); nullableStringAdapter.toJson(writer, value_.coverStyle)
        writer.name("showIndex"); nullableBooleanAdapter.toJson(writer, value_.showIndex)
        writer.name("more"); nullableSectionMoreDtoAdapter.toJson(writer, value_.more)
        writer.name("tagStyle"); nullableStringAdapter.toJson(writer, value_.tagStyle)
        writer.name("foldRows"); nullableIntAdapter.toJson(writer, value_.foldRows)
        writer.name("tags"); nullableListOfSectionTagDtoAdapter.toJson(writer, value_.tags)
        writer.name("carousel"); nullableListOfBannerDtoAdapter.toJson(writer, value_.carousel)
        // Nested objects and lists are written entirely by their delegate adapters, so changes to
        // KingKongData or the other nested types do not need changes here.
        writer.name("kingKong"); nullableKingKongDataAdapter.toJson(writer, value_.kingKong)
        writer.name("navStyle"); nullableStringAdapter.toJson(writer, value_.navStyle)
        writer.name("navItems"); nullableListOfKingKongItemAdapter.toJson(writer, value_.navItems)
        writer.name("imageUrl"); nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("height"); nullableIntAdapter.toJson(writer, value_.height)
        writer.name("shorts"); nullableShortsFeedDtoAdapter.toJson(writer, value_.shorts)
        writer.name("tabIndex"); nullableIntAdapter.toJson(writer, value_.tabIndex)
        writer.name("cardSubtitle"); nullableCardSubtitleDtoAdapter.toJson(writer, value_.cardSubtitle)
        writer.name("placeholder"); nullableStringAdapter.toJson(writer, value_.placeholder)
        writer.name("buttonText"); nullableStringAdapter.toJson(writer, value_.buttonText)
        // Closes the object that beginObject opened. Every name written above must be followed by
        // exactly one value, or the writer rejects the call.
        writer.endObject()
    }
}
