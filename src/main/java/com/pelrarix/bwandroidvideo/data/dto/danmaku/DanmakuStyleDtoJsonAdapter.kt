/*
 * Converts between JSON objects and DanmakuStyleDto through Moshi, mapping snake_case keys to the
 * Kotlin properties and writing them back in a fixed order. fromJson matches each key by index
 * against options and hands its value to one of five shared type adapters. For each recognised key
 * it clears one bit in a 32-bit mask. If all 27 keys were seen, it calls the primary constructor
 * directly. Otherwise it calls the Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef, and passes the mask so that missing properties take their declared
 * defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields below are built, to obtain the delegate
 * adapters; it is not kept afterwards.
 */
class DanmakuStyleDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DanmakuStyleDto>() {
    /**
     * Key table whose positions are the indices selectName returns. Its order must match the when
     * branches in fromJson and the bit each branch clears: the key at index n clears bit n.
     * Inserting a key in the middle therefore shifts every later branch and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "code",
            "kind",
            "color",
            "color_type",
            "shadow",
            "border",
            "frame_image",
            "frame_slice",
            "badge_image",
            "badge_text",
            "badge_color",
            "access_type",
            "vip_level_id",
            "vip_level_name",
            "price",
            "scope_type",
            "scope_ids",
            "tag",
            "tag_text",
            "owned",
            "locked",
            "sort",
            "status",
            "effect_type",
            "animation",
        )

    /**
     * Non-null Int delegate shared by id, color_type and access_type; the trailing string names
     * only the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by name, kind and color, and fromJson throws when any of these is JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by every optional String property; a JSON null is stored as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Boxed Int delegate for vip_level_id, price, scope_type, sort, status and effect_type, so
     * these can read and write null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "vipLevelId")

    /**
     * Boxed Boolean delegate for owned and locked.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "owned")

    @Volatile
    private var constructorRef: Constructor<DanmakuStyleDto>? = null

    /**
     * The 37 is the StringBuilder's initial capacity, equal to the label's length.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(DanmakuStyleDto)") }

    override fun fromJson(reader: JsonReader): DanmakuStyleDto {
        reader.beginObject()
        // Every bit starts set, and a set bit means its key was not seen. Only the low 27 bits are
        // used, one per key, so after a complete object the value is 0xF8000000 with the five
        // unused high bits still set.
        var mask = -1
        
        // id, colorType and accessType start at 0 only as placeholders; when their keys are
        // missing, the mask makes the constructor ignore these values and apply the defaults.
        var id: Int = 0
        // Required strings are held as nullable locals, because whether a key is absent is known
        // only after the whole object has been read.
        var name: String? = null
        var code: String? = null
        var kind: String? = null
        var color: String? = null
        var colorType: Int = 0
        var shadow: String? = null
        var border: String? = null
        var frameImage: String? = null
        var frameSlice: String? = null
        var badgeImage: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var accessType: Int = 0
        var vipLevelId: Int? = null
        var vipLevelName: String? = null
        var price: Int? = null
        var scopeType: Int? = null
        var scopeIds: String? = null
        var tag: String? = null
        var tagText: String? = null
        var owned: Boolean? = null
        var locked: Boolean? = null
        var sort: Int? = null
        var status: Int? = null
        var effectType: Int? = null
        var animation: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, name then value, so extra fields in the payload do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required property throws a JsonDataException that names
                    // the property, the JSON key and the reader's path; it does not fall back to a
                    // default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 records that id was supplied. If a key appears twice, the
                    // later value wins and the bit is simply cleared again.
                    mask = mask and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // For optional properties an explicit null still clears the bit, so the result
                    // holds null even where the constructor declares another default; only a
                    // missing key gets the default.
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    kind = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("kind", "kind", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    colorType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colorType", "color_type", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    shadow = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    border = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    frameImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    frameSlice = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    badgeImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    badgeText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    badgeColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    accessType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessType", "access_type", reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    vipLevelId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    vipLevelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    price = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    scopeType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    scopeIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }

                19 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }

                20 -> {
                    tagText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }

                21 -> {
                    owned = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }

                22 -> {
                    locked = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }

                23 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }

                24 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }

                25 -> {
                    effectType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2000000.inv()
                }

                26 -> {
                    animation = nullableStringAdapter.fromJson(reader)
                    // Bit 26, which is 1 shl 26, is the highest bit in use; a 28th key would take
                    // 0x8000000 and change the expected mask.
                    mask = mask and 0x4000000.inv()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more names, leaving the reader
        // positioned after this object.
        reader.endObject()
        // This fast path is taken only when bits 0 to 26 are all clear, meaning every key was
        // present. The casts on name, kind and color cannot fail here, because each of those keys
        // passed a throwing null check above.
        if (mask == 0xF8000000.toInt()) {
            return DanmakuStyleDto(
                id = id,
                name = name as String,
                code = code,
                kind = kind as String,
                color = color as String,
                colorType = colorType,
                shadow = shadow,
                border = border,
                frameImage = frameImage,
                frameSlice = frameSlice,
                badgeImage = badgeImage,
                badgeText = badgeText,
                badgeColor = badgeColor,
                accessType = accessType,
                vipLevelId = vipLevelId,
                vipLevelName = vipLevelName,
                price = price,
                scopeType = scopeType,
                scopeIds = scopeIds,
                tag = tag,
                tagText = tagText,
                owned = owned,
                locked = locked,
                sort = sort,
                status = status,
                effectType = effectType,
                animation = animation,
            )
        }
        // Path for objects missing at least one key. The lookup lists the 27 property types in
        // declaration order, then a primitive int for the mask and the marker type. Any change to
        // DanmakuStyleDto's parameter list or types must be copied here, or getDeclaredConstructor
        // throws NoSuchMethodException. For example, JSON that lacks only animation leaves bit 26
        // set, giving a mask of 0xFC000000, so this path runs.
        val localConstructor: Constructor<DanmakuStyleDto> =
            this.constructorRef ?:
                DanmakuStyleDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Wherever a mask bit is still set, the constructor applies that parameter's default and
        // ignores the placeholder passed for it. The final null fills the marker slot. Reflection
        // failures surface as exceptions from newInstance.
        return localConstructor.newInstance(
            id,
            name,
            code,
            kind,
            color,
            colorType,
            shadow,
            border,
            frameImage,
            frameSlice,
            badgeImage,
            badgeText,
            badgeColor,
            accessType,
            vipLevelId,
            vipLevelName,
            price,
            scopeType,
            scopeIds,
            tag,
            tagText,
            owned,
            locked,
            sort,
            status,
            effectType,
            animation,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DanmakuStyleDto?,
    ) {
        // A null DTO is rejected here; wrapping the adapter with nullSafe() is what lets null be
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, each name followed directly by its value. For null
        // optional properties, the writer's serializeNulls setting decides whether the pair is
        // emitted or dropped.
        writer.beginObject()
        writer.name("id")
        // Required numbers go through the non-null delegate, so they are always written as JSON
        // numbers.
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("color_type")
        intAdapter.toJson(writer, value_.colorType)
        writer.name("shadow")
        nullableStringAdapter.toJson(writer, value_.shadow)
        writer.name("border")
        nullableStringAdapter.toJson(writer, value_.border)
        writer.name("frame_image")
        nullableStringAdapter.toJson(writer, value_.frameImage)
        writer.name("frame_slice")
        nullableStringAdapter.toJson(writer, value_.frameSlice)
        writer.name("badge_image")
        nullableStringAdapter.toJson(writer, value_.badgeImage)
        writer.name("badge_text")
        nullableStringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        nullableStringAdapter.toJson(writer, value_.badgeColor)
        writer.name("access_type")
        intAdapter.toJson(writer, value_.accessType)
        writer.name("vip_level_id")
        nullableIntAdapter.toJson(writer, value_.vipLevelId)
        writer.name("vip_level_name")
        nullableStringAdapter.toJson(writer, value_.vipLevelName)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value_.price)
        writer.name("scope_type")
        nullableIntAdapter.toJson(writer, value_.scopeType)
        writer.name("scope_ids")
        nullableStringAdapter.toJson(writer, value_.scopeIds)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("tag_text")
        nullableStringAdapter.toJson(writer, value_.tagText)
        writer.name("owned")
        nullableBooleanAdapter.toJson(writer, value_.owned)
        writer.name("locked")
        nullableBooleanAdapter.toJson(writer, value_.locked)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value_.sort)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("effect_type")
        nullableIntAdapter.toJson(writer, value_.effectType)
        writer.name("animation")
        nullableStringAdapter.toJson(writer, value_.animation)
        writer.endObject()
    }
}
