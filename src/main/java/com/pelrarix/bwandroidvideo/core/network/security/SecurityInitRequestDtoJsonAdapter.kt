/*
 * Converts SecurityInitRequestDto to and from a JSON object. fromJson matches each key against
 * options and decodes it with one of four delegate adapters, which are obtained from Moshi when
 * the adapter is built. It also records in mask0 which optional keys appeared. When every optional
 * key was present it calls the primary constructor; otherwise it calls Kotlin's defaults
 * constructor through reflection, passing mask0 so that absent keys take their declared defaults.
 * toJson writes the ten fields in a fixed order using the same delegates.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SecurityInitRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SecurityInitRequestDto>() {
    /**
     * Caches the reflective defaults constructor, filled on the first decode that lacks an
     * optional key; concurrent first calls may each look it up, and the last write wins with an
     * equal value.
     */
    @field:Volatile
    private var constructorRef: Constructor<SecurityInitRequestDto>? = null

    /**
     * The order here fixes the indices that selectName returns, so the when branches 0 to 9 must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform",

        "version",
        "device_id",
        "client_pub",
        "attest",
        "device_brand",
        "device_manufacturer",
        "device_model",
        "sig_src",
        "so_version")

    /**
     * Used for the three required strings; it can still return null for a JSON null, which
     * fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "platform")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "clientPub")

    private val nullableAttestBlockDtoAdapter: JsonAdapter<AttestBlockDto?> =
            moshi.adapter<AttestBlockDto?>(AttestBlockDto::class.java, emptySet(), "attest")

    /**
     * Uses the boxed Int type so that a JSON null or an absent key can yield null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "soVersion")

    override fun toString(): String = buildString(capacity = 44) {
            append("GeneratedJsonAdapter(").append("SecurityInitRequestDto").append(')') }

    override fun fromJson(reader: JsonReader): SecurityInitRequestDto {
        reader.beginObject()
        var platform: String? = null
        var version: String? = null
        var deviceId: String? = null
        var clientPub: String? = null
        var attest: AttestBlockDto? = null
        var deviceBrand: String? = null
        var deviceManufacturer: String? = null
        var deviceModel: String? = null
        var sigSrc: String? = null
        var soVersion: Int? = null
        // Starts with all bits set; bits 3 to 9 are cleared, one bit each in constructor order, as
        // the optional keys clientPub through soVersion are read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    platform = this.stringAdapter.fromJson(reader)
                    // A present key with a JSON null value fails here with unexpectedNull, unlike
                    // an absent key, which fails later with missingProperty.
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                }
                1 -> {
                    version = this.stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                2 -> {
                    deviceId = this.stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "device_id", reader)
                    }
                }
                3 -> {
                    clientPub = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, the constructor position of clientPub; reading the key twice
                    // clears the same bit again and the later value wins.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    attest = this.nullableAttestBlockDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    deviceBrand = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    deviceManufacturer = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    deviceModel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    sigSrc = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // soVersion clears bit 9, the last optional position; bits 0 to 2, belonging
                    // to the required fields, are never cleared.
                    soVersion = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc07 has bits 3 to 9 clear, so it matches only when all seven optional keys
        // appeared; for example, a body without attest leaves bit 4 set and takes the else branch.
        if (mask0 == 0xfffffc07.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (platform == null) {
                throw Util.missingProperty("platform", "platform", reader)
            }
            if (version == null) {
                throw Util.missingProperty("version", "version", reader)
            }
            if (deviceId == null) {
                throw Util.missingProperty("deviceId", "device_id", reader)
            }
            return SecurityInitRequestDto(platform = platform,
                    version = version,
                    deviceId = deviceId,
                    clientPub = clientPub,
                    attest = attest,
                    deviceBrand = deviceBrand,
                    deviceManufacturer = deviceManufacturer,
                    deviceModel = deviceModel,
                    sigSrc = sigSrc,
                    soVersion = soVersion)
        } else {
            // Reflectively invoke the synthetic defaults constructor (cold path)
            val localConstructor: Constructor<SecurityInitRequestDto> =
                    this.constructorRef ?: SecurityInitRequestDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AttestBlockDto::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Required fields are checked after the constructor lookup, so a missing one still
            // caches the constructor before throwing.
            if (platform == null) {
                throw Util.missingProperty("platform", "platform", reader)
            }
            if (version == null) {
                throw Util.missingProperty("version", "version", reader)
            }
            if (deviceId == null) {
                throw Util.missingProperty("deviceId", "device_id", reader)
            }
            // The defaults constructor takes the ten values, then mask0, then a null marker; for
            // each set bit Kotlin uses that parameter's declared default and ignores the value
            // passed in that position.
            return localConstructor.newInstance(platform,
                    version,
                    deviceId,
                    clientPub,
                    attest,
                    deviceBrand,
                    deviceManufacturer,
                    deviceModel,
                    sigSrc,
                    soVersion,
                    mask0,
                null)
        }
    }

    /**
     * Throws for a null value instead of writing JSON null; callers that need null support must
     * wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SecurityInitRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null; whether null optional values
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("platform")
        this.stringAdapter.toJson(writer, value_.platform)
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("device_id")
        this.stringAdapter.toJson(writer, value_.deviceId)
        writer.name("client_pub")
        this.nullableStringAdapter.toJson(writer, value_.clientPub)
        writer.name("attest")
        this.nullableAttestBlockDtoAdapter.toJson(writer, value_.attest)
        writer.name("device_brand")
        this.nullableStringAdapter.toJson(writer, value_.deviceBrand)
        writer.name("device_manufacturer")
        this.nullableStringAdapter.toJson(writer, value_.deviceManufacturer)
        writer.name("device_model")
        this.nullableStringAdapter.toJson(writer, value_.deviceModel)
        writer.name("sig_src")
        this.nullableStringAdapter.toJson(writer, value_.sigSrc)
        writer.name("so_version")
        this.nullableIntAdapter.toJson(writer, value_.soVersion)
        writer.endObject()
    }
}
