/*
 * Converts VipLevelBriefDto to and from JSON objects whose keys match the property names. fromJson
 * reads id and level through an Int adapter and name through a String adapter, and for these three
 * a JSON null throws. code, icon, color and badge go through a nullable String adapter that
 * accepts null. Each key it reads clears one mask bit, and the mask then picks between the direct
 * constructor and a cached reflective one that fills defaults. toJson writes all seven keys in
 * declaration order.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VipLevelBriefDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipLevelBriefDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "code", "level", "icon", "color", "badge"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Typed as nullable: a JSON null yields null, which the reads below keep without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a racing first lookup
     * only stores an equivalent constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<VipLevelBriefDto>? = null

    override fun fromJson(reader: JsonReader): VipLevelBriefDto {
        // id and level start at 0 rather than null so newInstance can pass them to the primitive
        // int parameters when their keys are absent; their set bits make the constructor ignore
        // them.
        var id: Int? = 0
        var name: String? = null
        var code: String? = null
        var level: Int? = 0
        var icon: String? = null
        var color: String? = null
        var badge: String? = null
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit JSON null is accepted and still counts as present, clearing bit
                    // 2.
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    level = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("level", "level", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    badge = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Seven properties use bits 0 to 6, so 0xffffff80 means every key was read.
        if (mask == 0xffffff80.toInt()) {
            // Every property was present in the JSON
            return VipLevelBriefDto(
                id = id!!,
                name = name!!,
                code = code,
                level = level!!,
                icon = icon,
                color = color,
                badge = badge,
            )
        } else {
            // Some properties are missing: the synthetic constructor fills defaults per mask bit
            var localConstructor: Constructor<VipLevelBriefDto>? = constructorRef
            if (localConstructor == null) {
                // The parameters are the seven property types in declaration order, followed by
                // the Int mask and Kotlin's default-argument marker; they must stay in step with
                // the data class and with newInstance below.
                localConstructor = VipLevelBriefDto::class.java.getDeclaredConstructor(
                    Int::class.java, String::class.java, String::class.java,
                    Int::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Example: {"id":3,"name":"Gold"} clears bits 0 and 1, giving mask 0xfffffffc, so
            // level becomes 0 and code, icon, color and badge become null from the defaults.
            return localConstructor.newInstance(
                id, name, code, level, icon, color, badge, mask, null
            )
        }
    }

    /**
     * Writes every key, handing a null nullable field to the nullable adapter rather than leaving
     * out the name call.
     */
    override fun toJson(writer: JsonWriter, value: VipLevelBriefDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("badge")
        nullableStringAdapter.toJson(writer, value.badge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipLevelBriefDto)"
}
