/*
 * Reads and writes UninterestedFeedbackRequest as a JSON object with four required keys. It uses
 * Moshi adapters for a primitive long and int and for lists of String and boxed Long. fromJson
 * fills local nullable slots while scanning keys and checks for missing keys only after the object
 * closes, so it needs no bit mask or defaults constructor. toJson writes all four keys in
 * declaration order.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UninterestedFeedbackRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UninterestedFeedbackRequest>() {
  /**
   * Order must match the branch indices 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoId", "reasons", "sectionId",
      "currentVodIds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "videoId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "reasons")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sectionId")

  /**
   * The element type is boxed Long because list elements cannot be primitives.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "currentVodIds")

  override fun toString(): String = "GeneratedJsonAdapter(UninterestedFeedbackRequest)"

  override fun fromJson(reader: JsonReader): UninterestedFeedbackRequest {
    var videoId: Long? = null
    var reasons: List<String>? = null
    var sectionId: Int? = null
    var currentVodIds: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key fails at once via unexpectedNull, before later keys are read; an
        // empty list is still accepted.
        0 -> videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
            "videoId", reader)
        1 -> reasons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons",
            "reasons", reader)
        2 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
            "sectionId", reader)
        3 -> currentVodIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentVodIds", "currentVodIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key counts as absent when its slot is still null. For example,
    // {"videoId":5,"reasons":[],"sectionId":2} parses every key and then throws missingProperty
    // for currentVodIds. A repeated key overwrites the earlier value.
    return UninterestedFeedbackRequest(
        videoId = videoId ?: throw Util.missingProperty("videoId", "videoId", reader),
        reasons = reasons ?: throw Util.missingProperty("reasons", "reasons", reader),
        sectionId = sectionId ?: throw Util.missingProperty("sectionId", "sectionId", reader),
        currentVodIds = currentVodIds ?: throw Util.missingProperty("currentVodIds", "currentVodIds",
            reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: UninterestedFeedbackRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoId")
    longAdapter.toJson(writer, value_.videoId)
    writer.name("reasons")
    listOfStringAdapter.toJson(writer, value_.reasons)
    writer.name("sectionId")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("currentVodIds")
    listOfLongAdapter.toJson(writer, value_.currentVodIds)
    writer.endObject()
  }
}
