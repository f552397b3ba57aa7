/*
 * Turns a JSON object into a SecurityInitDataDto and back, using a small set of Moshi adapters
 * chosen by each property's type. Reading walks the object key by key, keeps each value in a local
 * variable, and tracks which optional keys appeared in an int bit mask. When every optional key
 * appeared, the public constructor is called directly. Otherwise the Kotlin defaults constructor
 * is looked up once, cached in constructorRef, and given the mask. Writing emits the same twelve
 * keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.network.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SecurityInitDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SecurityInitDataDto>() {

    /**
     * Holds the cached defaults constructor once it has been looked up, so the reflection happens
     * at most once per adapter in the common case. If two threads race on the first lookup, each
     * may resolve it and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<SecurityInitDataDto>? = null

    /**
     * The position of each name here is the index that selectName returns. The branches in
     * fromJson depend on that index, so reordering this list means renumbering those branches and
     * their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "session_id",
        "sign_key",
        "server_pub",
        "expires_in",
        "server_time",
        "sign_policy",
        "attested",
        "tier",
        "security_level",
        "device_sign_paths",
        "attest_reason",
        "license_cert",
    )

    /**
     * Shared by the two required string keys, session_id and sign_policy.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sessionId"
    )

    /**
     * Shared by all six optional string keys: sign_key, server_pub, tier, security_level,
     * attest_reason and license_cert.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "signKey"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "expiresIn"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "serverTime"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "attested"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "deviceSignPaths"
    )

    /**
     * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SecurityInitDataDto").append(')')
    }

    /**
     * A local that stays null means its key was never seen, or, for an optional key, that it was
     * present with a JSON null value.
     */
    override fun fromJson(reader: JsonReader): SecurityInitDataDto {
        var sessionId: String? = null
        var signKey: String? = null
        var serverPub: String? = null
        var expiresIn: Long? = null
        var serverTime: Long? = null
        var signPolicy: String? = null
        var attested: Boolean? = null
        var tier: String? = null
        var securityLevel: String? = null
        var deviceSignPaths: List<String>? = null
        var attestReason: String? = null
        var licenseCert: String? = null
        // Bits of optional parameters that were not read stay set, so the defaults apply.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected. A later occurrence overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // A required key that is present with a JSON null fails here straight away.
                    // This is a different error from the missingProperty checks after the loop,
                    // which cover absent keys.
                    if (sessionId == null) throw Util.unexpectedNull(
                        "sessionId",
                        "session_id",
                        reader
                    )
                }

                1 -> {
                    signKey = nullableStringAdapter.fromJson(reader)
                    // Each bit matches the property's constructor position, counting from zero, so
                    // signKey clears bit 1. A present JSON null still clears the bit, which is
                    // harmless because the default is also null.
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    serverPub = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    expiresIn = longAdapter.fromJson(reader)
                    if (expiresIn == null) throw Util.unexpectedNull(
                        "expiresIn",
                        "expires_in",
                        reader
                    )
                }

                4 -> {
                    serverTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    signPolicy = stringAdapter.fromJson(reader)
                    if (signPolicy == null) throw Util.unexpectedNull(
                        "signPolicy",
                        "sign_policy",
                        reader
                    )
                }

                6 -> {
                    attested = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    tier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    securityLevel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    deviceSignPaths = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    attestReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    licenseCert = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                -1 -> {
                    // selectName does not consume an unmatched name. Both the name and its value
                    // must be skipped, or the next hasNext or selectName would read the wrong
                    // token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so they report keys that never appeared at all.
        if (sessionId == null) throw Util.missingProperty("sessionId", "session_id", reader)
        if (expiresIn == null) throw Util.missingProperty("expiresIn", "expires_in", reader)
        if (signPolicy == null) throw Util.missingProperty("signPolicy", "sign_policy", reader)

        // The nine optional bits sum to 0xFD6, which is 4054. Clearing them all from -1 gives -1 -
        // 4054 = -4055. Bits 0, 3 and 5 belong to required properties and are never cleared, so
        // this value means every optional key was present.
        if (mask0 == -4055) {
            return SecurityInitDataDto(
                sessionId = sessionId,
                signKey = signKey,
                serverPub = serverPub,
                expiresIn = expiresIn,
                serverTime = serverTime,
                signPolicy = signPolicy,
                attested = attested,
                tier = tier,
                securityLevel = securityLevel,
                deviceSignPaths = deviceSignPaths,
                attestReason = attestReason,
                licenseCert = licenseCert,
            )
        }

        // Some optional values are missing: use the synthetic constructor that applies defaults.
        val localConstructor: Constructor<SecurityInitDataDto> = this.constructorRef
            ?: SecurityInitDataDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Each set bit in mask0 makes the constructor ignore the passed value and use the default
        // instead. For example, if only license_cert is missing, bit 0x800 stays set and mask0 is
        // -4055 + 2048 = -2007, so licenseCert gets its null default. The final null fills the
        // marker parameter.
        return localConstructor.newInstance(
            sessionId,
            signKey,
            serverPub,
            expiresIn,
            serverTime,
            signPolicy,
            attested,
            tier,
            securityLevel,
            deviceSignPaths,
            attestReason,
            licenseCert,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected outright instead of being written as JSON null. Callers need the
     * nullSafe wrapper named in the message to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: SecurityInitDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options list. Null optional values are passed
        // to the writer as JSON null, and the writer's own null settings decide whether those
        // pairs appear.
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("sign_key")
        nullableStringAdapter.toJson(writer, value.signKey)
        writer.name("server_pub")
        nullableStringAdapter.toJson(writer, value.serverPub)
        writer.name("expires_in")
        longAdapter.toJson(writer, value.expiresIn)
        writer.name("server_time")
        nullableLongAdapter.toJson(writer, value.serverTime)
        writer.name("sign_policy")
        stringAdapter.toJson(writer, value.signPolicy)
        writer.name("attested")
        nullableBooleanAdapter.toJson(writer, value.attested)
        writer.name("tier")
        nullableStringAdapter.toJson(writer, value.tier)
        writer.name("security_level")
        nullableStringAdapter.toJson(writer, value.securityLevel)
        writer.name("device_sign_paths")
        nullableListOfStringAdapter.toJson(writer, value.deviceSignPaths)
        writer.name("attest_reason")
        nullableStringAdapter.toJson(writer, value.attestReason)
        writer.name("license_cert")
        nullableStringAdapter.toJson(writer, value.licenseCert)
        writer.endObject()
    }
}
