/*
 * Turns a JSON object into a HomeSection and writes a HomeSection back out as JSON, passing each
 * field to a Moshi adapter for its declared type. fromJson matches each key by its position in a
 * fixed name table and stores the decoded value in a local variable. It also clears one bit per
 * field in a presence mask. Once the object is closed, the mask chooses the path: the plain
 * constructor when all 24 keys were seen, or Kotlin's synthetic defaults constructor, found by
 * reflection and then cached, when any key was absent. toJson writes every field in the same order
 * as the name table.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct field type, so fields of the same type share an adapter,
 * and keeps the cached defaults constructor, which is the only state that changes after
 * construction.
 */
class HomeSectionJsonAdapter (moshi: Moshi) : JsonAdapter<HomeSection>() {
    /**
     * Position matters: selectName returns the index of the matching name, and that index is the
     * when branch in fromJson, so reordering or inserting a name moves every branch after it. The
     * JSON key "recommend_id" feeds the recommendId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recommend_id", "title", "style", "list", "showTitle", "hasMore", "reservationList", "ad",
        "coverStyle", "showIndex", "more", "tagStyle", "foldRows", "sectionTags", "carousel",
        "kingKong", "navRows", "blurImageUrl", "blurHeight", "shorts", "tabIndex",
        "cardSubtitle", "placeholder", "buttonText",
    )
    /**
     * Shared by recommendId, style, foldRows, blurHeight and tabIndex; each caller throws on a
     * JSON null, because an Int adapter may return null for it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "recommendId")
    /**
     * Only title goes through this adapter, so title is the one String field that accepts a JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfVideoItemAdapter: JsonAdapter<List<VideoItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoItem::class.java), emptySet(), "list")
    /**
     * The primitive boolean type is requested here; a JSON null for showTitle, hasMore or
     * showIndex is turned into an error by the callers, not into false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showTitle")
    private val nullableHomeAdMaterialAdapter: JsonAdapter<HomeAdMaterial?> = moshi.adapter(HomeAdMaterial::class.java, emptySet(), "ad")
    private val sectionCoverStyleAdapter: JsonAdapter<SectionCoverStyle> = moshi.adapter(SectionCoverStyle::class.java, emptySet(), "coverStyle")
    private val nullableSectionMoreAdapter: JsonAdapter<SectionMore?> = moshi.adapter(SectionMore::class.java, emptySet(), "more")
    private val sectionTagStyleAdapter: JsonAdapter<SectionTagStyle> = moshi.adapter(SectionTagStyle::class.java, emptySet(), "tagStyle")
    private val listOfSectionTagAdapter: JsonAdapter<List<SectionTag>> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionTag::class.java), emptySet(), "sectionTags")
    private val listOfBannerItemAdapter: JsonAdapter<List<BannerItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, BannerItem::class.java), emptySet(), "carousel")
    private val nullableKingKongDataAdapter: JsonAdapter<KingKongData?> = moshi.adapter(KingKongData::class.java, emptySet(), "kingKong")
    private val nullableNavRowsSectionAdapter: JsonAdapter<NavRowsSection?> = moshi.adapter(NavRowsSection::class.java, emptySet(), "navRows")
    /**
     * Used for blurImageUrl, placeholder and buttonText, all of which reject a JSON null in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "blurImageUrl")
    private val nullableSectionShortsFeedAdapter: JsonAdapter<SectionShortsFeed?> = moshi.adapter(SectionShortsFeed::class.java, emptySet(), "shorts")
    private val cardSubtitleConfigAdapter: JsonAdapter<CardSubtitleConfig> = moshi.adapter(CardSubtitleConfig::class.java, emptySet(), "cardSubtitle")

    /**
     * Cache for the reflective defaults constructor; if two threads miss at the same time, each
     * looks it up and stores the same constructor, so the only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HomeSection>? = null

    /**
     * Reads the object one name at a time, fills the locals and the mask, then builds the result
     * along one of two construction paths depending on which keys were present.
     */
    override fun fromJson(reader: JsonReader): HomeSection {
        // These starting values only fill argument slots; for any key that never appears, its mask
        // bit stays set and the defaults constructor replaces the value with the property's
        // declared default.
        var recommendId: Int? = 0
        var title: String? = null
        var style: Int? = 0
        var list: List<VideoItem>? = null
        var showTitle: Boolean? = false
        var hasMore: Boolean? = false
        var reservationList: List<VideoItem>? = null
        var ad: HomeAdMaterial? = null
        var coverStyle: SectionCoverStyle? = null
        var showIndex: Boolean? = false
        var more: SectionMore? = null
        var tagStyle: SectionTagStyle? = null
        var foldRows: Int? = 0
        var sectionTags: List<SectionTag>? = null
        var carousel: List<BannerItem>? = null
        var kingKong: KingKongData? = null
        var navRows: NavRowsSection? = null
        var blurImageUrl: String? = null
        var blurHeight: Int? = 0
        var shorts: SectionShortsFeed? = null
        var tabIndex: Int? = 0
        var cardSubtitle: CardSubtitleConfig? = null
        var placeholder: String? = null
        var buttonText: String? = null
        // Starts with all 32 bits set; bit n is cleared when the key at options index n is read,
        // so a set bit among the low 24 marks a missing key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in the table gives -1. A repeated key runs its branch again: the
            // later value wins, and the bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed and
                    // dropped, so extra server fields do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field becomes a JsonDataException that names both
                    // the property and the JSON key, together with the reader's path.
                    recommendId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendId", "recommend_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // No null check here, so an explicit null title counts as present and clears
                    // bit 1, overriding any default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    style = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // An empty JSON array is accepted as an empty list; only null or a missing key
                    // differ, and a missing key falls back to the default.
                    list = listOfVideoItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    showTitle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTitle", "showTitle", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    reservationList = listOfVideoItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationList", "reservationList", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // ad, more, kingKong, navRows and shorts all follow this pattern: a JSON null
                    // is stored as null and still marks the field present.
                    ad = nullableHomeAdMaterialAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    coverStyle = sectionCoverStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverStyle", "coverStyle", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    showIndex = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showIndex", "showIndex", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    more = nullableSectionMoreAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    tagStyle = sectionTagStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagStyle", "tagStyle", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    foldRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foldRows", "foldRows", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    sectionTags = listOfSectionTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionTags", "sectionTags", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    carousel = listOfBannerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carousel", "carousel", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    kingKong = nullableKingKongDataAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    navRows = nullableNavRowsSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    // blurImageUrl is non-null, so unlike title it cannot be cleared with a JSON
                    // null.
                    blurImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurImageUrl", "blurImageUrl", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    blurHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurHeight", "blurHeight", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    shorts = nullableSectionShortsFeedAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    tabIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabIndex", "tabIndex", reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    cardSubtitle = cardSubtitleConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardSubtitle", "cardSubtitle", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    // placeholder and buttonText are read through the non-null string adapter even
                    // though their locals are nullable; a JSON null for either throws.
                    placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeholder", "placeholder", reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                    mask0 = mask0 and 8388608.inv()
                }
            }
        }
        // Must run before construction so the reader sits past the closing brace for the enclosing
        // parser.
        reader.endObject()
        // Every field was present: call the primary constructor directly.
        if (mask0 == 0xFF000000.toInt()) {
            // The value 0xFF000000 is what remains of -1 after the low 24 bits are cleared, so
            // equality means every branch ran. Because each non-null branch throws on null, every
            // cast here is given an assigned non-null value.
            @Suppress("UNCHECKED_CAST")
            return HomeSection(
                recommendId as Int, title, style as Int,
                list as List<VideoItem>, showTitle as Boolean, hasMore as Boolean,
                reservationList as List<VideoItem>, ad,
                coverStyle as SectionCoverStyle, showIndex as Boolean, more,
                tagStyle as SectionTagStyle, foldRows as Int,
                sectionTags as List<SectionTag>, carousel as List<BannerItem>,
                kingKong, navRows, blurImageUrl as String, blurHeight as Int, shorts,
                tabIndex as Int, cardSubtitle as CardSubtitleConfig, placeholder as String, buttonText as String
            )
        }
        // Some fields missing: use the synthetic defaults constructor with the mask.
        val localConstructor = constructorRef ?: HomeSection::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            List::class.java, HomeAdMaterial::class.java, SectionCoverStyle::class.java,
            Boolean::class.javaPrimitiveType, SectionMore::class.java,
            SectionTagStyle::class.java, Int::class.javaPrimitiveType, List::class.java,
            List::class.java, KingKongData::class.java, NavRowsSection::class.java,
            String::class.java, Int::class.javaPrimitiveType, SectionShortsFeed::class.java,
            Int::class.javaPrimitiveType, CardSubtitleConfig::class.java,
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The extra Int is the mask: a set bit tells the Kotlin synthetic constructor to ignore
        // that argument and use the default. For example, with only recommend_id and title
        // present, the mask is 0xFFFFFFFC, so all 22 other properties take their defaults. The
        // trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return localConstructor.newInstance(
            recommendId, title, style, list, showTitle, hasMore, reservationList, ad,
            coverStyle, showIndex, more, tagStyle, foldRows, sectionTags, carousel,
            kingKong, navRows, blurImageUrl, blurHeight, shorts, tabIndex,
            cardSubtitle, placeholder, buttonText, mask0, null,
        )
    }

    /**
     * Writes every property under the same key spelling that fromJson reads, so the output parses
     * back with the same names.
     */
    override fun toJson(writer: JsonWriter, value_: HomeSection?) {
        // The adapter itself does not accept a null HomeSection; wrapping it with nullSafe() is
        // what lets null be written.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The property recommendId is written under the JSON key "recommend_id", matching the
        // options table rather than the Kotlin name.
        writer.name("recommend_id"); intAdapter.toJson(writer, value_.recommendId)
        // A null title, like a null ad, more, kingKong, navRows or shorts below, is passed to the
        // nullable adapter as is.
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("style"); intAdapter.toJson(writer, value_.style)
        writer.name("list"); listOfVideoItemAdapter.toJson(writer, value_.list)
        writer.name("showTitle"); booleanAdapter.toJson(writer, value_.showTitle)
        writer.name("hasMore"); booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("reservationList"); listOfVideoItemAdapter.toJson(writer, value_.reservationList)
        writer.name("ad"); nullableHomeAdMaterialAdapter.toJson(writer, value_.ad)
        writer.name("coverStyle"); sectionCoverStyleAdapter.toJson(writer, value_.coverStyle)
        writer.name("showIndex"); booleanAdapter.toJson(writer, value_.showIndex)
        writer.name("more"); nullableSectionMoreAdapter.toJson(writer, value_.more)
        writer.name("tagStyle"); sectionTagStyleAdapter.toJson(writer, value_.tagStyle)
        writer.name("foldRows"); intAdapter.toJson(writer, value_.foldRows)
        writer.name("sectionTags"); listOfSectionTagAdapter.toJson(writer, value_.sectionTags)
        writer.name("carousel"); listOfBannerItemAdapter.toJson(writer, value_.carousel)
        writer.name("kingKong"); nullableKingKongDataAdapter.toJson(writer, value_.kingKong)
        writer.name("navRows"); nullableNavRowsSectionAdapter.toJson(writer, value_.navRows)
        writer.name("blurImageUrl"); stringAdapter.toJson(writer, value_.blurImageUrl)
        writer.name("blurHeight"); intAdapter.toJson(writer, value_.blurHeight)
        writer.name("shorts"); nullableSectionShortsFeedAdapter.toJson(writer, value_.shorts)
        writer.name("tabIndex"); intAdapter.toJson(writer, value_.tabIndex)
        writer.name("cardSubtitle"); cardSubtitleConfigAdapter.toJson(writer, value_.cardSubtitle)
        writer.name("placeholder"); stringAdapter.toJson(writer, value_.placeholder)
        // buttonText is the last of the 24 names, so the key order here matches the options table
        // from start to end.
        writer.name("buttonText"); stringAdapter.toJson(writer, value_.buttonText)
        writer.endObject()
    }

    /**
     * Only used for debugging and error messages; it names the target type.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("HomeSection").append(')') }
}
