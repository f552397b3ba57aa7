/*
 * Moshi adapter that maps PlayPingRequest to and from a JSON object with the keys vod_id, ep,
 * pos_s and ticket. fromJson collects each known key into a local, then checks that the three
 * required values arrived before it builds the object. If ticket was present, it calls the
 * constructor directly. If not, it calls the cached reflective defaults constructor so ticket
 * takes its declared default. toJson writes the four keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "RedundantOverride")
public class PlayPingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlayPingRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vod_id", "ep", "pos_s", "ticket")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "vodId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ep")

  /**
   * This is the only adapter that accepts null, because ticket is the only nullable property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  @Volatile
  private var constructorRef: Constructor<PlayPingRequest>? = null

  /**
   * 37 = 21 + 15 + 1, the length of "GeneratedJsonAdapter(PlayPingRequest)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PlayPingRequest").append(')') }

  override fun fromJson(reader: JsonReader): PlayPingRequest {
    // Null means not seen yet; these three have no default, so if one is absent, missingProperty
    // is thrown once the object has been read.
    var vodId: Long? = null
    var ep: Int? = null
    var posS: Int? = null
    var ticket: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a JSON null fails at once with unexpectedNull, which is a
        // separate error from a missing key.
        0 -> vodId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodId",
            "vod_id", reader)
        1 -> ep = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ep", "ep", reader)
        2 -> posS = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posS", "pos_s",
            reader)
        3 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          // Only ticket has a default, and it is the fourth parameter, so its bit is 3 (0x8); a
          // JSON null here still counts as present and passes null explicitly.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // This is true exactly when the ticket key appeared. The declared default is null, so both
    // paths yield the same ticket, but an absent ticket goes through the defaults constructor.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlayPingRequest(
          vodId = vodId ?: throw Util.missingProperty("vodId", "vod_id", reader),
          ep = ep ?: throw Util.missingProperty("ep", "ep", reader),
          posS = posS ?: throw Util.missingProperty("posS", "pos_s", reader),
          ticket = ticket
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PlayPingRequest> = this.constructorRef ?:
          PlayPingRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The Long and Ints unbox into primitive parameters, mask0 keeps bit 3 set to request
      // ticket's default, and the final null fills the marker slot.
      return localConstructor.newInstance(
          vodId ?: throw Util.missingProperty("vodId", "vod_id", reader),
          ep ?: throw Util.missingProperty("ep", "ep", reader),
          posS ?: throw Util.missingProperty("posS", "pos_s", reader),
          ticket,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayPingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vod_id")
    longAdapter.toJson(writer, value_.vodId)
    writer.name("ep")
    intAdapter.toJson(writer, value_.ep)
    writer.name("pos_s")
    intAdapter.toJson(writer, value_.posS)
    // ticket is written even when null; whether the null pair appears in the output follows the
    // writer's serializeNulls setting.
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
