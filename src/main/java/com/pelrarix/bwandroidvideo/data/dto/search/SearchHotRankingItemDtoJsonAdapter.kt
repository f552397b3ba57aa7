/*
 * Converts SearchHotRankingItemDto to and from JSON with Moshi. fromJson walks the object once,
 * sends each key through the options table to a delegate adapter for its type, and records in a
 * bitmask which of the thirteen properties appeared. It then builds the item through the primary
 * constructor when all were present, or through a cached reflective constructor that applies the
 * data class defaults for the rest. toJson writes every property under its JSON key in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchHotRankingItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchHotRankingItemDto>() {
    @Volatile
    private var constructorRef: Constructor<SearchHotRankingItemDto>? = null

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson. Reordering the keys would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rank", "vod_id",
        "vod_name", "vod_pic", "type_name", "vod_year", "vod_actor", "vod_score", "hot_value",
        "cover_badge", "summary", "labels", "is_short_drama")

    /**
     * Shared by rank, vodId and hotValue.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

    /**
     * Shared by all seven String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vodName")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "vodScore")

    private val listOfSearchHotRankingLabelDtoAdapter:
            JsonAdapter<List<SearchHotRankingLabelDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchHotRankingLabelDto::class.java),
            emptySet(), "labels")

    /**
     * The boxed Boolean type lets a JSON null through, so is_short_drama may be null without an
     * error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isTellaTo")

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SearchHotRankingItemDto").append(')')
    }

    /**
     * A missing key keeps its default. An explicit JSON null for any key except is_short_drama
     * throws through Util.unexpectedNull, which names both the property and the JSON key. A
     * repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): SearchHotRankingItemDto {
        // These zeros and nulls are only placeholders: for a key never seen, the mask bit stays
        // set and the constructor uses the declared default instead.
        var rank: Int = 0
        var vodId: Int = 0
        var vodName: String? = null
        var vodPic: String? = null
        var typeName: String? = null
        var vodYear: String? = null
        var vodActor: String? = null
        var vodScore: Double = 0.0
        var hotValue: Int = 0
        var coverBadge: String? = null
        var summary: String? = null
        var labels: List<SearchHotRankingLabelDto>? = null
        var isTellaTo: Boolean? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask0 = -1
        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
                        reader);
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    vodId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId",
                        "vod_id", reader);
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    vodName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodName",
                        "vod_name", reader);
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    vodPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodPic",
                        "vod_pic", reader);
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
                        "type_name", reader);
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    vodYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodYear",
                        "vod_year", reader);
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    vodActor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodActor",
                        "vod_actor", reader);
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    vodScore = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodScore",
                        "vod_score", reader);
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    hotValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotValue",
                        "hot_value", reader);
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    coverBadge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverBadge",
                        "cover_badge", reader);
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
                        "summary", reader);
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    labels = listOfSearchHotRankingLabelDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("labels", "labels", reader);
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // Null is accepted here and still clears bit 0x1000, which gives the same
                    // result as the default null.
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Keys not in options land here. Both the name and its whole value, nested
                    // objects included, are skipped, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        // -8192 is -1 with its low 13 bits cleared (0xFFFFE000), which means every property was
        // read. The casts below hold because each non-nullable local was then assigned a non-null
        // value.
        if (mask0 == -8192) {
            return SearchHotRankingItemDto(
                rank = rank,
                vodId = vodId,
                vodName = vodName as String,
                vodPic = vodPic as String,
                typeName = typeName as String,
                vodYear = vodYear as String,
                vodActor = vodActor as String,
                vodScore = vodScore,
                hotValue = hotValue,
                coverBadge = coverBadge as String,
                summary = summary as String,
                labels = labels as List<SearchHotRankingLabelDto>,
                isTellaTo = isTellaTo
            )
        }
        // Otherwise the constructor taking the 13 properties plus an Int mask and a marker
        // parameter is looked up and stored. If two threads race, both look it up and either
        // result is kept.
        val localConstructor: Constructor<SearchHotRankingItemDto> = this.constructorRef
            ?: SearchHotRankingItemDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with defaults. For example, JSON
        // holding only rank and vod_id gives mask 0xFFFFFFFC, so the other eleven properties take
        // their declared defaults. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            rank,
            vodId,
            vodName,
            vodPic,
            typeName,
            vodYear,
            vodActor,
            vodScore,
            hotValue,
            coverBadge,
            summary,
            labels,
            isTellaTo,
            mask0,
            null
        )
    }

    /**
     * Writes all thirteen keys in options order, default values included, so the output carries
     * the full key set even when the input JSON lacked some keys.
     */
    public override fun toJson(writer: JsonWriter, value_: SearchHotRankingItemDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject();
        writer.name("rank");
        intAdapter.toJson(writer, value_.rank);
        writer.name("vod_id");
        intAdapter.toJson(writer, value_.vodId);
        writer.name("vod_name");
        stringAdapter.toJson(writer, value_.vodName);
        writer.name("vod_pic");
        stringAdapter.toJson(writer, value_.vodPic);
        writer.name("type_name");
        stringAdapter.toJson(writer, value_.typeName);
        writer.name("vod_year");
        stringAdapter.toJson(writer, value_.vodYear);
        writer.name("vod_actor");
        stringAdapter.toJson(writer, value_.vodActor);
        writer.name("vod_score");
        doubleAdapter.toJson(writer, value_.vodScore);
        writer.name("hot_value");
        intAdapter.toJson(writer, value_.hotValue);
        writer.name("cover_badge");
        stringAdapter.toJson(writer, value_.coverBadge);
        writer.name("summary");
        stringAdapter.toJson(writer, value_.summary);
        writer.name("labels");
        listOfSearchHotRankingLabelDtoAdapter.toJson(writer, value_.labels);
        // A null isTellaTo is passed to the nullable adapter. Whether it appears as JSON null or
        // is dropped depends on the writer's serializeNulls setting.
        writer.name("is_short_drama");
        nullableBooleanAdapter.toJson(writer, value_.isTellaTo);
        writer.endObject();
    }
}
