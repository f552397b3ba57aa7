/*
 * Reads and writes the two-field like result with Moshi, using the same scheme as the review item
 * adapter. A bit mask tracks which keys were seen and decides between a direct constructor call
 * and a cached reflective one that applies the class defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewLikeResultDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewLikeResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_liked", "like_count")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLiked")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "likeCount")
  @Volatile
  private var constructorRef: Constructor<ReviewLikeResultDto>? = null

  /**
   * Capacity 41 is the length of GeneratedJsonAdapter(ReviewLikeResultDto): 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ReviewLikeResultDto").append(')') }

  override fun fromJson(reader: JsonReader): ReviewLikeResultDto {
    var isLiked: Boolean = false
    var likeCount: Int = 0

    reader.beginObject()
    var mask: Int = -1
    while (reader.hasNext()) {
      val idx = reader.selectName(options)
      if (idx == -1) { reader.skipName(); reader.skipValue(); continue }
      when (idx) {
        // JSON null for either field throws; reading is_liked clears bit 0 and like_count clears
        // bit 1.
        0 -> { isLiked   = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",   "is_liked",   reader); mask = mask and 1.inv() }
        1 -> { likeCount = intAdapter.fromJson(reader)   ?: throw Util.unexpectedNull("likeCount", "like_count", reader); mask = mask and 2.inv() }
      }
    }
    reader.endObject()

    // -1 with bits 0 and 1 cleared is -4, meaning both keys were present.
    if (mask == -4) {
      return ReviewLikeResultDto(isLiked, likeCount)
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: ReviewLikeResultDto::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }

    // If like_count is missing, mask is -4 + 2 = -2, so the constructor ignores the passed 0 and
    // uses its own default; the null fills the marker slot.
    return localConstructor.newInstance(isLiked, likeCount, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: ReviewLikeResultDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_liked"); booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("like_count"); intAdapter.toJson(writer, value_.likeCount)
    writer.endObject()
  }
}
