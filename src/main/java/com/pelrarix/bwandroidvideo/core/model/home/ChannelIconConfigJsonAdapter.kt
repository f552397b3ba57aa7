/*
 * Converts ChannelIconConfig to and from a JSON object. Each field's value goes through a Moshi
 * adapter that is resolved once in the constructor. fromJson reads the keys in any order into
 * local variables and then builds the object in one call. It fails if position, enabled or
 * monochrome never appeared. toJson writes all seven fields in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelIconConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelIconConfig>() {
    /**
     * The order of names here fixes the indices that selectName returns, and the when branches in
     * fromJson match on those indices, so inserting or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "enabled", "monochrome",
        "iconUrl", "lightIconUrl", "darkIconUrl", "action")

    private val iconPositionAdapter: JsonAdapter<IconPosition> = moshi.adapter(IconPosition::class.java,
        emptySet(), "position")

    /**
     * This one Boolean adapter serves both enabled and monochrome.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val nullableChannelActionAdapter: JsonAdapter<ChannelAction?> =
            moshi.adapter(ChannelAction::class.java, emptySet(), "action")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ChannelIconConfig").append(')') }

    override fun fromJson(reader: JsonReader): ChannelIconConfig {
        var position: IconPosition? = null
        var enabled: Boolean? = null
        var monochrome: Boolean? = null
        var iconUrl: String? = null
        var lightIconUrl: String? = null
        var darkIconUrl: String? = null
        var action: ChannelAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped along with their values, so unknown
                    // keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here at once, while an absent
                // field is caught later by missingProperty. A repeated key simply overwrites the
                // earlier value.
                0 -> position = iconPositionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                1 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
                    reader)
                2 -> monochrome = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monochrome",
                        "monochrome", reader)
                // The nullable fields accept JSON null and stay null when absent, so no check
                // follows them.
                3 -> iconUrl = nullableStringAdapter.fromJson(reader)
                4 -> lightIconUrl = nullableStringAdapter.fromJson(reader)
                5 -> darkIconUrl = nullableStringAdapter.fromJson(reader)
                6 -> action = nullableChannelActionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field that never appeared fails here. For example,
        // {"enabled":true,"monochrome":false} reaches this point with position still null and
        // throws for position.
        return ChannelIconConfig(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            monochrome = monochrome ?: throw Util.missingProperty("monochrome", "monochrome", reader),
            iconUrl = iconUrl,
            lightIconUrl = lightIconUrl,
            darkIconUrl = darkIconUrl,
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelIconConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        iconPositionAdapter.toJson(writer, value_.position)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("monochrome")
        booleanAdapter.toJson(writer, value_.monochrome)
        writer.name("iconUrl")
        // Null URLs and a null action are handed to the writer, which emits or drops them
        // according to its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("lightIconUrl")
        nullableStringAdapter.toJson(writer, value_.lightIconUrl)
        writer.name("darkIconUrl")
        nullableStringAdapter.toJson(writer, value_.darkIconUrl)
        writer.name("action")
        nullableChannelActionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
