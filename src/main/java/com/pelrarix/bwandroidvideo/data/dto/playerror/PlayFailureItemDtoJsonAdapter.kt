/*
 * Converts play-failure records between JSON and PlayFailureItemDto with Moshi. fromJson stores
 * each matched key in a local and clears one mask bit for each key after stage that it reads. It
 * then builds the DTO through its primary constructor when all of code through scene appeared, or
 * otherwise through a reflective defaults constructor cached in constructorRef. toJson writes all
 * fifteen keys in options order, using the same shared adapters.
 */
package com.pelrarix.bwandroidvideo.data.dto.playerror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayFailureItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayFailureItemDto>() {

    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson; reordering keys alone would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stage",
        "code",
        "message",
        "vod_id",
        "ep",
        "detail",
        "occurred_at",
        "play_from",
        "url_host",
        "phase",
        "kernels",
        "recovered_by",
        "network",
        "category",
        "scene"
    )

    /**
     * One non-null String adapter serves stage, message and detail.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "stage"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "code"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "occurredAt"
    )

    /**
     * Same String lookup typed as nullable, used for the eight fields from play_from to scene,
     * which are read and written without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "playFrom"
    )

    @Volatile
    private var constructorRef: Constructor<PlayFailureItemDto>? = null

    /**
     * mask starts with every bit set. Reading the key at options index n clears bit n, for n from
     * 1 to 14, while stage never touches a bit and is checked for absence after the loop. A
     * repeated key overwrites the earlier value and re-clears the same bit.
     */
    override fun fromJson(reader: JsonReader): PlayFailureItemDto {
            var mask = -1
            var stage: String? = null
            // Numeric locals start at zero, not null, because newInstance cannot unbox null into
            // an int or long parameter; on the defaults path these zeros are placeholders the
            // constructor replaces.
            var code: Int? = 0
            var message: String? = null
            var vodId: Int? = 0
            var ep: Int? = 0
            var detail: String? = null
            var occurredAt: Long? = 0L
            reader.beginObject()
            var playFrom: String? = null
            var urlHost: String? = null
            var phase: String? = null
            var kernels: String? = null
            var recoveredBy: String? = null
            var network: String? = null
            var category: String? = null
            var scene: String? = null
            // A key not in options yields -1, and both its name and value are skipped, so unknown
            // fields are ignored.
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> { reader.skipName(); reader.skipValue() }
                    0 -> {
                        stage = this.stringAdapter.fromJson(reader)
                        if (stage == null) throw Util.unexpectedNull(
                            "stage", "stage", reader
                        )
                    }
                    1 -> {
                        code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code", "code", reader)
                        // Clears bit 1 only: -1 and 0xfffffffd leaves every other bit set.
                        mask = mask and 0xfffffffd.toInt()
                    }
                    2 -> {
                        message = this.stringAdapter.fromJson(reader)
                        if (message == null) throw Util.unexpectedNull(
                            "message", "message", reader)
                        mask = mask and 0xfffffffb.toInt()
                    }
                    3 -> {
                        vodId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vodId", "vod_id", reader)
                        mask = mask and 0xfffffff7.toInt()
                    }
                    4 -> {
                        ep = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ep", "ep", reader)
                        mask = mask and 0xffffffef.toInt()
                    }
                    5 -> {
                        detail = this.stringAdapter.fromJson(reader)
                        if (detail == null) throw Util.unexpectedNull(
                            "detail", "detail", reader)
                        mask = mask and 0xffffffdf.toInt()
                    }
                    6 -> {
                        occurredAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "occurredAt", "occurred_at", reader)
                        mask = mask and 0xffffffbf.toInt()
                    }
                    7 -> {
                        // A JSON null here still clears the bit, so an explicit null counts as
                        // present and reaches the DTO as null, unlike an absent key.
                        playFrom = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xffffff7f.toInt()
                    }
                    8 -> {
                        urlHost = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffeff.toInt()
                    }
                    9 -> {
                        phase = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffdff.toInt()
                    }
                    10 -> {
                        kernels = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffbff.toInt()
                    }
                    11 -> {
                        recoveredBy = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffff7ff.toInt()
                    }
                    12 -> {
                        network = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xffffefff.toInt()
                    }
                    13 -> {
                        category = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xffffdfff.toInt()
                    }
                    14 -> {
                        scene = this.nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xffffbfff.toInt()
                    }
                }
            }
            // mask ends as 0xFFFF8001 (-32767) exactly when bits 1 to 14 were all cleared, since
            // bit 0 and bits 15 and up are never touched.
            reader.endObject()
            // 所有带默认值的属性都已出现时，直接调用主构造函数。
            if (mask == -32767) {
                // These casts hold because this branch is reached only after every local was set
                // by a read that rejected null; stage alone needs its own check.
                return PlayFailureItemDto(
                    stage = stage ?: throw Util.missingProperty(
                        "stage", "stage", reader),
                    code = code as Int,
                    message = message as String,
                    vodId = vodId as Int,
                    ep = ep as Int,
                    detail = detail as String,
                    occurredAt = occurredAt as Long,
                    playFrom = playFrom,
                    urlHost = urlHost,
                    phase = phase,
                    kernels = kernels,
                    recoveredBy = recoveredBy,
                    network = network,
                    category = category,
                    scene = scene,
                )
            }
            // 有属性缺失：由带 mask 的合成构造函数为仍置位的属性填入默认值。
            val localConstructor = this.constructorRef
                ?: PlayFailureItemDto::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // args mirrors the parameter list looked up above: fifteen values, then the mask at
            // index 15 and a null DefaultConstructorMarker at 16; the lookup throws
            // NoSuchMethodException if the DTO lacks exactly that signature.
            val args = arrayOfNulls<Any?>(17)
            // A missing stage fails here as well, before the constructor is invoked.
            args[0] = stage ?: throw Util.missingProperty(
                "stage", "stage", reader)
            args[1] = code
            args[2] = message
            args[3] = vodId
            args[4] = ep
            args[5] = detail
            args[6] = occurredAt
            args[7] = playFrom
            args[8] = urlHost
            args[9] = phase
            args[10] = kernels
            args[11] = recoveredBy
            args[12] = network
            args[13] = category
            args[14] = scene
            // Example: an object with only stage and code leaves mask = 0xfffffffd (-3); bits 2 to
            // 14 remain set, so message through scene take the constructor's defaults and their
            // placeholders are ignored.
            args[15] = mask
            args[16] = null
            return localConstructor.newInstance(*args) as PlayFailureItemDto
        }

    /**
     * Writes all fifteen keys on each call, including optional ones that are null; whether a
     * name/null pair reaches the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PlayFailureItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stage"); this.stringAdapter.toJson(writer, value_.stage)
        writer.name("code"); this.intAdapter.toJson(writer, value_.code)
        writer.name("message"); this.stringAdapter.toJson(writer, value_.message)
        writer.name("vod_id"); this.intAdapter.toJson(writer, value_.vodId)
        writer.name("ep"); this.intAdapter.toJson(writer, value_.ep)
        writer.name("detail"); this.stringAdapter.toJson(writer, value_.detail)
        writer.name("occurred_at"); this.longAdapter.toJson(writer, value_.occurredAt)
        writer.name("play_from"); this.nullableStringAdapter.toJson(writer, value_.playFrom)
        writer.name("url_host"); this.nullableStringAdapter.toJson(writer, value_.urlHost)
        writer.name("phase"); this.nullableStringAdapter.toJson(writer, value_.phase)
        writer.name("kernels"); this.nullableStringAdapter.toJson(writer, value_.kernels)
        writer.name("recovered_by"); this.nullableStringAdapter.toJson(writer, value_.recoveredBy)
        writer.name("network"); this.nullableStringAdapter.toJson(writer, value_.network)
        writer.name("category"); this.nullableStringAdapter.toJson(writer, value_.category)
        writer.name("scene"); this.nullableStringAdapter.toJson(writer, value_.scene)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of GeneratedJsonAdapter(PlayFailureItemDto).
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter").append('(').append("PlayFailureItemDto").append(')') }
}
