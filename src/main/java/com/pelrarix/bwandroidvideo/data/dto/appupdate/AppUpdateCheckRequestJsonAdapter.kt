/*
 * Reads and writes AppUpdateCheckRequest as a JSON object with the keys platform and version_name.
 * fromJson records in an int mask whether platform was present. If it was, fromJson calls the
 * primary constructor directly; if not, it uses a cached, reflected constructor that applies
 * defaults, so the declared default fills platform. Unknown keys are skipped, and a missing or
 * null version_name fails.
 */
package com.pelrarix.bwandroidvideo.data.dto.appupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppUpdateCheckRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdateCheckRequest>() {

    private val options = JsonReader.Options.of("platform", "version_name")

    /**
     * One String adapter serves both keys, because both properties are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    /**
     * Filled the first time fromJson needs defaults; concurrent first calls may each look it up,
     * and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AppUpdateCheckRequest>? = null

    override fun toString() = "GeneratedJsonAdapter(AppUpdateCheckRequest)"

    override fun fromJson(reader: JsonReader): AppUpdateCheckRequest? {
        reader.beginObject()
        var platform: String? = null
        var versionName: String? = null
        // Cleared bits mark properties read from JSON; set bits fall back to defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    // Clears bit 0, which belongs to the only defaulted property; versionName has
                    // no default, so it gets no bit.
                    mask = mask and -2
                }
                1 -> {
                    versionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionName", "version_name", reader)
                }
                -1 -> reader.apply { skipName(); skipValue() }
            }
        }

        reader.endObject()
        // A mask of -2 means platform was read. A null value would already have thrown, so the
        // cast below cannot see null.
        if (mask == -2) {
            return AppUpdateCheckRequest(
                platform = platform as String,
                versionName = versionName ?: throw Util.missingProperty("versionName", "version_name", reader),
            )
        }
        // Example: {"version_name":"1.2"} leaves the mask at -1, so this path runs and bit 0 tells
        // the constructor to use "android".
        val ctor = constructorRef ?: AppUpdateCheckRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter. The null platform passed here is ignored
        // because its mask bit is still set.
        return ctor.newInstance(
            platform,
            versionName ?: throw Util.missingProperty("versionName", "version_name", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AppUpdateCheckRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("version_name")
        stringAdapter.toJson(writer, value.versionName)
        writer.endObject()
    }
}
