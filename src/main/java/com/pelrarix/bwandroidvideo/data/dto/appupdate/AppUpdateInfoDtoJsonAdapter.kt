/*
 * Maps AppUpdateInfoDto to and from a JSON object with seven snake_case keys, using the same order
 * for reading and writing. fromJson clears one mask bit for each key it sees. If all seven keys
 * appeared, it calls the primary constructor; otherwise a cached, reflected constructor that
 * applies defaults fills in the absent ones. Unknown keys are skipped, and a repeated key
 * overwrites the earlier value.
 */
package com.pelrarix.bwandroidvideo.data.dto.appupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppUpdateInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdateInfoDto>() {

    private val options = JsonReader.Options.of(
        "has_update",
        "update_mode",
        "version_name",
        "download_url",
        "update_title",
        "update_log",
        "package_size"
    )

    /**
     * Adapters are chosen per type, not per property, so the four nullable strings share
     * nullableStringAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasUpdate")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "updateMode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "versionName")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "packageSize")

    /**
     * Cached after the first object that needs defaults; concurrent first calls only repeat the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppUpdateInfoDto>? = null

    override fun toString() = "GeneratedJsonAdapter(AppUpdateInfoDto)"

    override fun fromJson(reader: JsonReader): AppUpdateInfoDto? {
        reader.beginObject()
        // Starts false to match the declared default; if has_update is absent, the mask still
        // marks it for defaulting.
        var hasUpdate = false
        var updateMode: Int? = null
        var versionName: String? = null
        var downloadUrl: String? = null
        var updateTitle: String? = null
        var updateLog: String? = null
        var packageSize: Long? = null
        // Cleared bits mark properties read from JSON; set bits fall back to defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only has_update rejects an explicit JSON null; the other six keys accept
                    // null.
                    hasUpdate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasUpdate", "has_update", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    updateMode = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as present.
                    mask = mask and 2.inv()
                }
                2 -> {
                    versionName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    updateTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    updateLog = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    packageSize = nullableLongAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> reader.apply { skipName(); skipValue() }
            }
        }

        reader.endObject()
        // -128 is -1 with bits 0 through 6 all cleared, which means every key appeared at least
        // once.
        if (mask == -128) {
            return AppUpdateInfoDto(
                hasUpdate = hasUpdate,
                updateMode = updateMode,
                versionName = versionName,
                downloadUrl = downloadUrl,
                updateTitle = updateTitle,
                updateLog = updateLog,
                packageSize = packageSize,
            )
        }
        // Example: {"has_update":true,"update_mode":1} leaves the mask at -4, so this path runs
        // and bits 2 to 6 select defaults for the five absent properties.
        val ctor = constructorRef ?: AppUpdateInfoDto::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType!!,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments follow the declaration order, then the mask and a null marker; any value whose
        // bit is still set is replaced by its default.
        return ctor.newInstance(
            hasUpdate,
            updateMode,
            versionName,
            downloadUrl,
            updateTitle,
            updateLog,
            packageSize,
            mask,
            null
        )
    }

    /**
     * Every key is written, including those whose property is null; how a null appears depends on
     * the nullable adapters and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: AppUpdateInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("has_update")
        booleanAdapter.toJson(writer, value.hasUpdate)
        writer.name("update_mode")
        nullableIntAdapter.toJson(writer, value.updateMode)
        writer.name("version_name")
        nullableStringAdapter.toJson(writer, value.versionName)
        writer.name("download_url")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("update_title")
        nullableStringAdapter.toJson(writer, value.updateTitle)
        writer.name("update_log")
        nullableStringAdapter.toJson(writer, value.updateLog)
        writer.name("package_size")
        nullableLongAdapter.toJson(writer, value.packageSize)
        writer.endObject()
    }
}
