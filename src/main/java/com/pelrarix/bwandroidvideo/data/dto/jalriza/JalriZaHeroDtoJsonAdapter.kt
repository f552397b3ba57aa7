/*
 * Converts a JalriZaHeroDto to and from a JSON object with eleven keys, using per-type Moshi
 * adapters fetched once from the Moshi instance at construction. fromJson walks the object's keys,
 * keeps each value in a local and clears one mask bit per key it sees. After the object closes,
 * the mask decides whether to call the primary constructor directly or the Kotlin
 * default-arguments constructor through reflection. toJson writes the same eleven keys in a fixed
 * order, and the reflected constructor is cached in a volatile field shared by all calls.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes JalriZaHeroDto as a JSON object. Keys that match no property are skipped.
 */
class JalriZaHeroDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JalriZaHeroDto>() {
    /**
     * Key order fixes the index selectName returns, and that index must match the when branch in
     * fromJson and the bit the branch clears; two keys are snake_case in JSON while the properties
     * are displayScore and isTellaTo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vodId", "title", "subtitle",
            "coverUrl", "bgImage", "score", "display_score", "typeName", "highlight", "quotes",
            "is_short_drama")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "vodId")

    /**
     * This one adapter serves the five non-null String properties; a JSON null for any of them
     * makes fromJson throw through Util.unexpectedNull, which names the property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bgImage")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "displayScore")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "quotes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isTellaTo")

    /**
     * Holds the reflected default-arguments constructor after its first lookup, so later partial
     * objects skip the reflection call; concurrent first calls may each look it up and store an
     * equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<JalriZaHeroDto>? = null


    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("JalriZaHeroDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): JalriZaHeroDto? {
        reader.beginObject()
        // The 0L is only a placeholder: if vodId is absent, its bit stays set and the constructor
        // call uses the declared default instead.
        var vodId: Long? = 0L
        var title: String? = null
        var subtitle: String? = null
        var coverUrl: String? = null
        var bgImage: String? = null
        var score: String? = null
        var displayScore: Double? = null
        var typeName: String? = null
        var highlight: String? = null
        var quotes: List<String>? = null
        var isTellaTo: Boolean? = null
        // Starts with every bit set; bit n is cleared when key n is read, so a bit still set at
        // the end marks a property the JSON never supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key is skipped along with
            // its whole value, including nested objects.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vodId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId", "vodId",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                            "subtitle", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
                            "coverUrl", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Nullable branches clear their bit even when the adapter returns null, so an
                    // explicit JSON null counts as supplied and replaces the declared default.
                    bgImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    score = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                            "score", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    displayScore = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName",
                            "typeName", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    highlight = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    quotes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isTellaTo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has only the low eleven bits cleared, meaning every key appeared; the !! on
        // required locals then holds because a null for them already threw. For example, JSON
        // lacking bgImage and quotes leaves mask 0xfffffa10 and takes the else branch.
        if (mask0 == 0xfffff800.toInt()) {
            return JalriZaHeroDto(
                vodId = vodId!!,
                title = title!!,
                subtitle = subtitle!!,
                coverUrl = coverUrl!!,
                bgImage = bgImage,
                score = score!!,
                displayScore = displayScore,
                typeName = typeName!!,
                highlight = highlight,
                quotes = quotes,
                isTellaTo = isTellaTo
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<JalriZaHeroDto> = this.constructorRef ?:
                    JalriZaHeroDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Double::class.javaObjectType, String::class.java,
                    String::class.java, List::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments follow the constructor's parameter order, then the mask, whose set bits
            // tell the synthetic constructor which parameters take defaults, then null for the
            // marker parameter; null locals for absent required properties are ignored because
            // their bits are set.
            return localConstructor.newInstance(
                vodId,
                title,
                subtitle,
                coverUrl,
                bgImage,
                score,
                displayScore,
                typeName,
                highlight,
                quotes,
                isTellaTo,
                mask0,
                null
            )
        }
    }

    /**
     * A null DTO is rejected rather than written as JSON null; every property is written under its
     * JSON key, with null values passed to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: JalriZaHeroDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vodId")
        longAdapter.toJson(writer, value_.vodId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("coverUrl")
        stringAdapter.toJson(writer, value_.coverUrl)
        writer.name("bgImage")
        nullableStringAdapter.toJson(writer, value_.bgImage)
        writer.name("score")
        stringAdapter.toJson(writer, value_.score)
        writer.name("display_score")
        nullableDoubleAdapter.toJson(writer, value_.displayScore)
        writer.name("typeName")
        stringAdapter.toJson(writer, value_.typeName)
        writer.name("highlight")
        nullableStringAdapter.toJson(writer, value_.highlight)
        writer.name("quotes")
        nullableListOfStringAdapter.toJson(writer, value_.quotes)
        writer.name("is_short_drama")
        nullableBooleanAdapter.toJson(writer, value_.isTellaTo)
        writer.endObject()
    }
}
