/*
 * Reads and writes SecurityChallengeDataDto as a JSON object through Moshi, requiring challenge
 * and challenge_id and treating expires_in as optional. fromJson records in a bit mask whether
 * expires_in was read. When it was, the data class constructor is called directly. Otherwise, a
 * constructor that takes the mask is looked up once and kept in constructorRef for later calls,
 * and that constructor applies the 0 default. toJson always writes all three fields.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "UnusedImport",
)
public class SecurityChallengeDataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SecurityChallengeDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "challenge",
        "challenge_id",
        "expires_in",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "challenge")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    /**
     * Volatile, so a constructor looked up on one thread is visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SecurityChallengeDataDto>? = null

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(SecurityChallengeDataDto)") }

    override fun fromJson(reader: JsonReader): SecurityChallengeDataDto {
        var challenge: String? = null
        var challengeId: String? = null
        var expiresIn: Long = 0L
        // Bit 2 (value 4) stands for expires_in. A value of -1 has every bit set, meaning every
        // defaulted parameter still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> challenge = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("challenge", "challenge", reader)
                1 -> challengeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("challengeId", "challenge_id", reader)
                2 -> {
                    expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                    // Clearing bit 2 marks expires_in as supplied, which leaves mask0 equal to
                    // 0xfffffffb, or -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"challenge":"a","challenge_id":"b","expires_in":30} gives -5 and takes
        // this branch; without expires_in the mask stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SecurityChallengeDataDto(
                challenge = challenge
                    ?: throw Util.missingProperty("challenge", "challenge", reader),
                challengeId = challengeId
                    ?: throw Util.missingProperty("challengeId", "challenge_id", reader),
                expiresIn = expiresIn,
            )
        }
        // Reflectively invoke the synthetic defaults constructor (lookup cached)
        val localConstructor = this.constructorRef ?:
            SecurityChallengeDataDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Passes mask0 so the defaults constructor fills in 0L for expiresIn while bit 2 is still
        // set, and passes null for the marker parameter; missing required fields are still
        // reported before the constructor runs.
        return localConstructor.newInstance(
            challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
            challengeId ?: throw Util.missingProperty("challengeId", "challenge_id", reader),            expiresIn,mask0,null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SecurityChallengeDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        stringAdapter.toJson(writer, value.challenge)
        writer.name("challenge_id")
        stringAdapter.toJson(writer, value.challengeId)
        writer.name("expires_in")
        // expiresIn is written even when it holds the default 0.
        longAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }
}
