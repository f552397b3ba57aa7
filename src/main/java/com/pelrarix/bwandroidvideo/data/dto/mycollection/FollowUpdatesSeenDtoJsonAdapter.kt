/*
 * Converts JSON objects with a single seenAt key to and from FollowUpdatesSeenDto using Moshi.
 * Unknown keys are skipped. A mask bit records whether seenAt appeared, which picks the normal
 * constructor or the cached synthetic defaults constructor.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FollowUpdatesSeenDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FollowUpdatesSeenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seenAt")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "seenAt")

  @Volatile
  private var constructorRef: Constructor<FollowUpdatesSeenDto>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FollowUpdatesSeenDto").append(')') }

  public override fun fromJson(reader: JsonReader): FollowUpdatesSeenDto = reader.run {
    var seenAt: Long? = null
    // Bit 0x1 stays set while seenAt is unseen. Reading it, even as null, clears that bit, giving
    // 0xfffffffe.
    var mask0: Int = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          seenAt = nullableLongAdapter.fromJson(this)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Only when seenAt was present; an empty object falls through to the defaults constructor with
    // mask -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return@run FollowUpdatesSeenDto(
          seenAt = seenAt,
      )
    }
    // Looked up once and then reused from constructorRef.
    val localConstructor: Constructor<FollowUpdatesSeenDto> =
        this@FollowUpdatesSeenDtoJsonAdapter.constructorRef ?:
        FollowUpdatesSeenDto::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@FollowUpdatesSeenDtoJsonAdapter.constructorRef = it }
    localConstructor.newInstance(
        seenAt,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowUpdatesSeenDto?): Unit {
    // Top-level nulls are refused.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seenAt")
    nullableLongAdapter.toJson(writer, value_.seenAt)
    writer.endObject()
  }
}
