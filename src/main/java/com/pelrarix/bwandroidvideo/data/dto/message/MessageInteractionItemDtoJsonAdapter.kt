/*
 * Reads and writes the JSON form of MessageInteractionItemDto, mapping snake_case keys such as
 * sub_type, action_text, created_at and is_read onto its properties. fromJson walks the object
 * once and sends each recognised key to a delegate adapter obtained from Moshi at construction. It
 * also records in a bitmask which keys appeared. When all eight appeared it calls the primary
 * constructor; otherwise it passes the mask to a reflectively found defaults-aware constructor,
 * cached in constructorRef, so absent properties take their declared defaults. toJson writes all
 * eight keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageInteractionItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageInteractionItemDto>() {
    /**
     * The reflective constructor is looked up once and reused; volatile makes one thread's lookup
     * visible to others, and without a lock two threads may both look it up, which only repeats
     * equivalent work.
     */
    @Volatile
    private var constructorRef: Constructor<MessageInteractionItemDto>? = null

    /**
     * Each name's position is the index selectName returns, matched by the when branches and their
     * mask bits, so reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "sub_type",
            "actor", "action_text", "target", "created_at", "is_read")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val nullableMessageActorDtoAdapter: JsonAdapter<MessageActorDto?> =
            moshi.adapter(MessageActorDto::class.java, emptySet(), "actor")

    private val nullableMessageTargetDtoAdapter: JsonAdapter<MessageTargetDto?> =
            moshi.adapter(MessageTargetDto::class.java, emptySet(), "target")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isRead")

    /**
     * Capacity 47 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MessageInteractionItemDto").append(')')
            }

    override fun fromJson(reader: JsonReader): MessageInteractionItemDto {
        var id: Long = 0L
        var type: String? = null
        var subType: String? = null
        var actor: MessageActorDto? = null
        var actionText: String? = null
        var target: MessageTargetDto? = null
        var createdAt: Long = 0L
        var isRead: Boolean = false
        // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key matching no option yields -1; a repeated key is read again and overwrites the
            // earlier value, its bit already being clear.
            when (reader.selectName(options)) {
                0 -> {
                    // id is non-null, so a JSON null makes unexpectedNull throw, naming both the
                    // property and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Nullable properties accept an explicit JSON null and still clear their bit,
                    // so the result holds null rather than the declared default.
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    subType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    actor = nullableMessageActorDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    actionText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    target = nullableMessageTargetDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    createdAt =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isRead =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
                            "is_read", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means the low eight bits are all clear, so every key was present and no default
        // is needed; JSON with only id and type leaves 0xfffffffc and fails this test.
        if (mask0 == 0xffffff00.toInt()) {
            return MessageInteractionItemDto(
                id = id,
                type = type,
                subType = subType,
                actor = actor,
                actionText = actionText,
                target = target,
                createdAt = createdAt,
                isRead = isRead
            )
        }
        // Parameters are the eight properties followed by the Int mask and marker of Kotlin's
        // default-arguments constructor; each set bit makes it use that parameter's default,
        // ignoring placeholder locals such as createdAt = 0.
        val localConstructor: Constructor<MessageInteractionItemDto> = this.constructorRef
                ?: MessageInteractionItemDto::class.java.getDeclaredConstructor(Long::class.java,
                String::class.java, String::class.java, MessageActorDto::class.java,
                String::class.java, MessageTargetDto::class.java, Long::class.java,
                Boolean::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, type, subType, actor, actionText, target,
                createdAt, isRead, mask0, null)
    }

    /**
     * Every key is named; whether a null nullable value is emitted or its name dropped depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MessageInteractionItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("sub_type")
        nullableStringAdapter.toJson(writer, value_.subType)
        writer.name("actor")
        nullableMessageActorDtoAdapter.toJson(writer, value_.actor)
        writer.name("action_text")
        nullableStringAdapter.toJson(writer, value_.actionText)
        writer.name("target")
        nullableMessageTargetDtoAdapter.toJson(writer, value_.target)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.endObject()
    }
}
