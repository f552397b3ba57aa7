/*
 * Reads and writes FeedbackRecordDto as JSON, mapping the created_at and replied_at keys onto
 * createdAt and repliedAt. One Moshi adapter per value type is shared by all fields of that type.
 * So content and reply share the string adapter, and both Long fields share the Long adapter.
 * fromJson clears one mask0 bit for each key it finds. With all seven keys it calls the
 * constructor directly; otherwise it passes the mask to Kotlin's default-arguments constructor.
 * toJson writes every key in the order the fields are declared.
 */
package com.pelrarix.bwandroidvideo.data.dto.helpfeedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class FeedbackRecordDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackRecordDto>() {

    /**
     * This order sets the selectName indexes 0 to 6 and the bit each branch clears. Fields,
     * branches, masks and the constructor lookup must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "content",
        "reply",
        "replied",
        "status",
        "created_at",
        "replied_at",
    )

    /**
     * id is the only non-null field, so it alone gets a primitive adapter and a null check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "replied",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "status",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "createdAt",
    )

    @Volatile
    private var constructorRef: Constructor<FeedbackRecordDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackRecordDto)"

    override fun fromJson(reader: JsonReader): FeedbackRecordDto {
        // When the key is absent, id's bit stays set and the constructor's default supplies the
        // value.
        var id: Int = 0
        var content: String? = null
        var reply: String? = null
        var replied: Boolean? = null
        var status: Int? = null
        var createdAt: Long? = null
        var repliedAt: Long? = null
        // Bit n stands for the field at option index n.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, including keys spelled
                    // createdAt instead of created_at.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = value_
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    // A JSON null is stored and still clears the bit, which yields the same null
                    // the default would.
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    reply = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    replied = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    createdAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    repliedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()

        // All of the low seven bits cleared means every key appeared.
        if (mask0 == 0xFFFFFF80.toInt()) {
            return FeedbackRecordDto(
                id = id,
                content = content,
                reply = reply,
                replied = replied,
                status = status,
                createdAt = createdAt,
                repliedAt = repliedAt,
            )
        } else {
            // Example: {"id":5,"content":"hi"} leaves mask0 at 0xFFFFFFFC. Bits 2 to 6 are still
            // set, so reply, replied, status, createdAt and repliedAt take their defaults of null.
            // The lookup's parameter list is the seven field types, then the Int mask, then the
            // marker.
            val localConstructor: Constructor<FeedbackRecordDto> =
                this.constructorRef ?: FeedbackRecordDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                id,
                content,
                reply,
                replied,
                status,
                createdAt,
                repliedAt,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackRecordDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("content")
        // Null values go through the adapter; Moshi's JsonWriter drops such entries unless
        // serializeNulls is on.
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("reply")
        nullableStringAdapter.toJson(writer, value_.reply)
        writer.name("replied")
        nullableBooleanAdapter.toJson(writer, value_.replied)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("created_at")
        nullableLongAdapter.toJson(writer, value_.createdAt)
        writer.name("replied_at")
        nullableLongAdapter.toJson(writer, value_.repliedAt)
        writer.endObject()
    }
}
