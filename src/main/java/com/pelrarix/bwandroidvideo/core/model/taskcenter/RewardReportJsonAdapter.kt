/*
 * Converts RewardReport objects to and from JSON objects that have the keys reportId, kind, itemId
 * and createdAtMs, with Moshi adapters handling each field's value. fromJson reads keys in any
 * order and skips unknown ones. It tracks whether itemId appeared, then builds the object either
 * directly or through a cached reflective constructor so that a missing itemId gets its declared
 * default. toJson writes all four keys back in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardReportJsonAdapter(moshi: Moshi) : JsonAdapter<RewardReport>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 3 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("reportId", "kind", "itemId", "createdAtMs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reportId")

    private val kindAdapter: JsonAdapter<RewardReport.Kind> =
            moshi.adapter(RewardReport.Kind::class.java, emptySet(), "kind")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "itemId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "createdAtMs")

    /**
     * Holds the reflective constructor once it has been looked up. The volatile write lets other
     * threads see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RewardReport>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("RewardReport").append(")") }

    override fun fromJson(reader: JsonReader): RewardReport {
        // Bit mask of parameters still left to their defaults. It starts with every bit set, and
        // only bit 2 (itemId, the third parameter) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        var reportId: String? = null
        var kind: RewardReport.Kind? = null
        var itemId: String? = null
        var createdAtMs: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here at once. An absent field fails
                    // later, in missingProperty.
                    reportId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
                            "reportId", reader)
                }
                1 -> {
                    kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                            reader)
                }
                2 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 whenever the key is present, even with an explicit null, so
                    // that null is kept instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    createdAtMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAtMs",
                            "createdAtMs", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"itemId":"a",...} leaves mask0 at -5 (0xfffffffb) and takes this branch.
        // Without itemId, mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return RewardReport(
                    reportId = reportId ?: throw Util.missingProperty("reportId", "reportId", reader),
                    kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                    itemId = itemId,
                    createdAtMs = createdAtMs ?: throw
                    Util.missingProperty("createdAtMs", "createdAtMs", reader)
                    )
        } else {
            // There was at least one argument with default value, use reflection for invoking the constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list matches the Kotlin-generated defaults constructor: the four
                // fields, an int mask, and a marker type.
                localConstructor = RewardReport::class.java.getDeclaredConstructor(String::class.java,
                        RewardReport.Kind::class.java, String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passing mask0 makes the constructor apply itemId's default, and the marker argument
            // is null.
            return localConstructor.newInstance(
                    reportId ?: throw Util.missingProperty("reportId", "reportId", reader),
                    kind ?: throw Util.missingProperty("kind", "kind", reader),
                    itemId,
                    createdAtMs ?: throw Util.missingProperty("createdAtMs", "createdAtMs", reader),
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardReport?) {
        // Non-null values are required here. Nullable writes go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reportId")
        stringAdapter.toJson(writer, value.reportId)
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("createdAtMs")
        longAdapter.toJson(writer, value.createdAtMs)
        writer.endObject()
    }
}
