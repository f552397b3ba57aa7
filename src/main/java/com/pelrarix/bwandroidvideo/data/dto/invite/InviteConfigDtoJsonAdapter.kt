/*
 * Reads and writes InviteConfigDto as a JSON object with snake_case keys. fromJson walks the
 * object once and matches each key against the options table. It decodes the value with the
 * delegate adapter for that type and clears one mask bit for each property it sees. When all
 * eleven keys arrive it calls the plain constructor. Otherwise it passes the mask to a defaults
 * constructor, found by reflection and cached, so that missing keys take the data class defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InviteConfigDto>() {
    /**
     * The position in this list is the index that selectName returns, so it must stay in the same
     * order as the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reward_type", "vip_level_id", "tiers", "banner_title", "banner_subtitle",
        "share_text", "rules_text", "bind_window_days", "invite_link_base",
        "download_url", "enabled",
    )

    /**
     * A single adapter serves all six nullable string properties, since they share one type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rewardType")
    /**
     * The primitive int adapter is also used for bindWindowDays, and fromJson rejects a JSON null
     * from it instead of falling back to the default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "vipLevelId")
    private val listOfInviteTierAdapter: JsonAdapter<List<InviteTierDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, InviteTierDto::class.java),
            emptySet(), "tiers",
        )
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "rulesText",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    /**
     * The defaults constructor is looked up once and then cached. Concurrent first calls may each
     * look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InviteConfigDto>? = null

    override fun fromJson(reader: JsonReader): InviteConfigDto {
        var rewardType: String? = null
        // Starts at 0 rather than null because the int goes straight to either constructor. When
        // the key is absent, its mask bit stays set and the default is used instead.
        var vipLevelId = 0
        var tiers: List<InviteTierDto>? = null
        var bannerTitle: String? = null
        var bannerSubtitle: String? = null
        var shareText: String? = null
        var rulesText: List<String>? = null
        var bindWindowDays: Int? = null
        var inviteLinkBase: String? = null
        var downloadUrl: String? = null
        var enabled: Boolean? = null
        // Bit i is cleared when the i-th property was read from JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. For an
            // unknown key, both the name and the value are skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> { rewardType = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> {
                    // A JSON null for a non-null property throws an error that names both the
                    // Kotlin property and the JSON key, instead of falling back to the default.
                    vipLevelId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vipLevelId", "vip_level_id", reader,
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    tiers = listOfInviteTierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tiers", "tiers", reader,
                        )
                    mask = mask and 4.inv()
                }
                3 -> { bannerTitle = nullableStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { bannerSubtitle = nullableStringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { shareText = nullableStringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> {
                    rulesText = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "rulesText", "rules_text", reader,
                        )
                    mask = mask and 64.inv()
                }
                7 -> {
                    bindWindowDays = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bindWindowDays", "bind_window_days", reader,
                        )
                    mask = mask and 128.inv()
                }
                8 -> { inviteLinkBase = nullableStringAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { downloadUrl = nullableStringAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> {
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "enabled", "enabled", reader,
                        )
                    mask = mask and 1024.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All eleven properties present: no defaults needed
        if (mask == -2048) {
            // Clearing bits 0 to 10 from -1 gives -1 and not 2047, which is -2048. On this path
            // tiers and rulesText were both read and null-checked, so the !! assertions hold.
            return InviteConfigDto(
                rewardType = rewardType,
                vipLevelId = vipLevelId,
                tiers = tiers!!,
                bannerTitle = bannerTitle,
                bannerSubtitle = bannerSubtitle,
                shareText = shareText,
                rulesText = rulesText!!,
                bindWindowDays = bindWindowDays ?: 0,
                inviteLinkBase = inviteLinkBase,
                downloadUrl = downloadUrl,
                enabled = enabled ?: true,
            )
        }

        // Kotlin's default-arguments constructor takes the eleven properties, then the mask as an
        // int whose set bits choose defaults, then a marker passed as null. For example, JSON with
        // only "tiers" leaves a mask of -1 and not 4, which is -5, so every other property takes
        // its declared default.
        val ctor = constructorRef ?: InviteConfigDto::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Locals for absent properties are passed only as placeholders, and the constructor
        // ignores them for any parameter whose mask bit is set.
        return ctor.newInstance(
            rewardType, vipLevelId, tiers, bannerTitle, bannerSubtitle,
            shareText, rulesText, bindWindowDays ?: 0, inviteLinkBase,
            downloadUrl, enabled ?: true, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value: InviteConfigDto?) {
        // A null value is refused, so callers that need to write nulls must wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        // Every property is written in the same order and under the same keys that fromJson reads,
        // so a round trip keeps all fields.
        writer.beginObject()
        writer.name("reward_type"); nullableStringAdapter.toJson(writer, value.rewardType)
        writer.name("vip_level_id"); intAdapter.toJson(writer, value.vipLevelId)
        writer.name("tiers"); listOfInviteTierAdapter.toJson(writer, value.tiers)
        writer.name("banner_title"); nullableStringAdapter.toJson(writer, value.bannerTitle)
        writer.name("banner_subtitle"); nullableStringAdapter.toJson(writer, value.bannerSubtitle)
        writer.name("share_text"); nullableStringAdapter.toJson(writer, value.shareText)
        writer.name("rules_text"); listOfStringAdapter.toJson(writer, value.rulesText)
        writer.name("bind_window_days"); intAdapter.toJson(writer, value.bindWindowDays)
        writer.name("invite_link_base"); nullableStringAdapter.toJson(writer, value.inviteLinkBase)
        writer.name("download_url"); nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("enabled"); booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InviteConfigDto)"
}
