/*
 * Converts MessageMarkReadRequest to and from JSON with Moshi, passing each field to a per-type
 * adapter taken from the Moshi instance. fromJson reads keys in any order into locals and records
 * in a bit mask which optional fields appeared. It then builds the object either by a direct call
 * or through a cached reflective constructor that fills in the defaults. toJson writes the three
 * keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageMarkReadRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageMarkReadRequest>() {
  /**
   * The key order fixes the indices handled in fromJson: 0 is category, 1 is all, 2 is message_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "all", "message_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "all")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "messageId")

  /**
   * Keeps the defaults-aware constructor after the first lookup, so later reads skip the
   * reflection.
   */
  @Volatile
  private var constructorRef: Constructor<MessageMarkReadRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MessageMarkReadRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): MessageMarkReadRequest {
    var category: String? = null
    var all: Boolean? = null
    var messageId: Long? = null
    // A set bit means the parameter takes its Kotlin default. Bit 1 is all and bit 2 is messageId;
    // bit 0 is never cleared because category has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for category fails here, while a missing key fails only after the object
          // is read.
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
        }
        1 -> {
          // Will be used as the argument for the constructor lambda 'all' if all parameters are present
          all = nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so that null is kept rather than
          // replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Will be used as the argument for the constructor lambda 'messageId' if all parameters are present
          messageId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys were seen. For
    // example, {"category":"x","all":true} leaves 0xfffffffd and falls through.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MessageMarkReadRequest(
          category = category ?: throw Util.missingProperty("category", "category", reader),
          all = all,
          messageId = messageId
      )
    }
    val localConstructor: Constructor<MessageMarkReadRequest> = this.constructorRef ?:
        MessageMarkReadRequest::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // In that example bit 2 is still set, so messageId gets its default. The trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        category ?: throw Util.missingProperty("category", "category", reader),
        all,
        messageId,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected, and whether null fields are written depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MessageMarkReadRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("all")
    nullableBooleanAdapter.toJson(writer, value_.all)
    writer.name("message_id")
    nullableLongAdapter.toJson(writer, value_.messageId)
    writer.endObject()
  }
}
