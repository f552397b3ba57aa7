/*
 * Reads and writes UninterestedFeedbackDto as a JSON object whose single key, replacement, goes
 * through the VideoDto adapter from Moshi. fromJson skips other keys. When replacement is missing,
 * it builds the object through a cached reflective constructor so the property keeps its declared
 * default.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UninterestedFeedbackDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UninterestedFeedbackDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("replacement")

  private val nullableVideoDtoAdapter: JsonAdapter<VideoDto?> =
      moshi.adapter(VideoDto::class.java, emptySet(), "replacement")

  @Volatile
  private var constructorRef: Constructor<UninterestedFeedbackDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UninterestedFeedbackDto)"

  override fun fromJson(reader: JsonReader): UninterestedFeedbackDto {
    var replacement: VideoDto? = null
    // Only bit 0 matters, and it is cleared when replacement is read, even as an explicit null.
    // {"replacement":null} gives 0xfffffffe and the direct constructor; {} leaves -1 and takes the
    // defaults constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          replacement = nullableVideoDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return UninterestedFeedbackDto(
        replacement,
      )
    } else {
      // The mask tells the constructor that replacement was absent, and the trailing null fills
      // the marker parameter.
      val localConstructor: Constructor<UninterestedFeedbackDto> = this.constructorRef ?:
          UninterestedFeedbackDto::class.java.getDeclaredConstructor(VideoDto::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
        replacement,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UninterestedFeedbackDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("replacement")
    nullableVideoDtoAdapter.toJson(writer, value_.replacement)
    writer.endObject()
  }
}
