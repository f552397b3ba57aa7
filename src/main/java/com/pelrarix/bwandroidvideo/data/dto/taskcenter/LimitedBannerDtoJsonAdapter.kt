/*
 * Reads and writes LimitedBannerDto as a JSON object with the keys id, label, title, subtitle and
 * end_at. fromJson walks the object once. It keeps each known value in a local, clears that
 * field's bit in a mask and skips unknown keys. If every key appeared, it calls the normal
 * constructor. Otherwise it passes the mask to a cached, reflectively found constructor so the
 * absent fields take their declared defaults. toJson writes all five keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "unused")
public class LimitedBannerDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LimitedBannerDto>() {
  /**
   * selectName returns the index of a name in this list, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "title",
      "subtitle", "end_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "label")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "endAt")

  /**
   * Filled on first need. Two threads racing on the first call may each look it up, which only
   * repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<LimitedBannerDto>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LimitedBannerDto").append(')') }

  public override fun fromJson(reader: JsonReader): LimitedBannerDto {
    var id: Int = 0
    // Bit i stays set while field i is still absent. Starting at -1 sets all 32 bits.
    var mask0 = -1
    var label: String? = null
    var title: String? = null
    var subtitle: String? = null
    var endAt: Long = 0L
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws instead of falling back to 0. An explicit null label is
          // accepted and still clears its bit.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
          }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
          }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
          }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
          }
        4 -> {
          endAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt", "end_at",
              reader)
          mask0 = mask0 and 16.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    // All five low bits cleared means every key appeared: -1 with bits 0 to 4 cleared is
    // 0xffffffe0.
    if (mask0 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return LimitedBannerDto(
        id = id,
        label = label,
        title = title,
        subtitle = subtitle,
        endAt = endAt
      )
    }
    // Example: if only id and end_at arrive, mask0 is 0xffffffee. Bits 1 to 3 stay set, so label,
    // title and subtitle use their declared defaults. The trailing null fills the marker
    // parameter.
    val localConstructor: Constructor<LimitedBannerDto> = this.constructorRef ?:
        LimitedBannerDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      id,
      label,
      title,
      subtitle,
      endAt,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LimitedBannerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("end_at")
    longAdapter.toJson(writer, value_.endAt)
    writer.endObject()
  }
}
