/*
 * Reads and writes VipPlanDto as a JSON object with keys level and packages, passing each value to
 * a nested Moshi adapter for VipLevelDto or a list of VipPackageDto. fromJson records in a bit
 * mask which keys appeared. When both appeared, it calls the constructor directly. Otherwise it
 * uses the data class's defaults constructor, looked up by reflection and cached. toJson writes
 * both keys in fixed order and rejects a null value.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipPlanDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipPlanDto>() {
    /**
     * selectName returns an index into this list, so the 0 and 1 branches below rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "packages")

    private val nullableVipLevelDtoAdapter: JsonAdapter<VipLevelDto?> =
        moshi.adapter(VipLevelDto::class.java, emptySet(), "level")

    private val nullableListOfVipPackageDtoAdapter: JsonAdapter<List<VipPackageDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VipPackageDto::class.java),
            emptySet(),
            "packages",
        )

    @Volatile
    private var constructorRef: Constructor<VipPlanDto>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("VipPlanDto").append(')')
    }

    override fun fromJson(reader: JsonReader): VipPlanDto {
        var level: VipLevelDto? = null
        var packages: List<VipPackageDto>? = null
        // Bit 0 stands for level and bit 1 for packages; a set bit asks for the default, and
        // reading a key clears its bit even when the JSON value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    level = nullableVipLevelDtoAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    packages = nullableListOfVipPackageDtoAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown keys are dropped with their values; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means both properties were read; otherwise the defaults constructor fills in the missing ones
        return if (mask0 == -4) {
            VipPlanDto(level = level, packages = packages)
        } else {
            // Example: with only level present, mask0 ends at -2, so bit 1 stays set and packages
            // takes its default; the constructor found here is reused through constructorRef.
            val ctor = constructorRef ?: VipPlanDto::class.java
                .getDeclaredConstructor(
                    VipLevelDto::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { constructorRef = it }
            ctor.newInstance(level, packages, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VipPlanDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        nullableVipLevelDtoAdapter.toJson(writer, value_.level)
        writer.name("packages")
        nullableListOfVipPackageDtoAdapter.toJson(writer, value_.packages)
        writer.endObject()
    }
}
