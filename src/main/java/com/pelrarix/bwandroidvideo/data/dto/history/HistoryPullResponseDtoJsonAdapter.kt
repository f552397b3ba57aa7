/*
 * Reads and writes the pull response body through Moshi. fromJson fills four locals from "list",
 * "deleted_ids", "has_more" and "server_time", clearing one bit of mask0 for each key it sees. It
 * then builds HistoryPullResponseDto directly if all four keys arrived, or through the cached
 * defaults constructor otherwise. Items inside "list" are decoded by whatever adapter Moshi
 * supplies for HistoryPullItemDto. toJson writes all four keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Resolves its four value adapters from the Moshi instance once, when the adapter is built.
 */
class HistoryPullResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryPullResponseDto>() {
  /**
   * 21 + 22 + 1 = 44 characters, which matches the builder capacity.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HistoryPullResponseDto").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<HistoryPullResponseDto>? = null

  /**
   * A key's position in this list is both its when branch and its mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list",
      "deleted_ids",
      "has_more",
      "server_time")

  /**
   * A parameterized List type, so Moshi builds a collection adapter that hands each element to the
   * item adapter.
   */
  private val listOfHistoryPullItemDtoAdapter: JsonAdapter<List<HistoryPullItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HistoryPullItemDto::class.java),
      emptySet(), "list")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "deletedIds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "serverTime")

  /**
   * Unknown keys are skipped. A repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): HistoryPullResponseDto {
    // list and deletedIds start as null. If a key is absent, that null is still passed, but its
    // bit stays set, so the constructor substitutes emptyList().
    var list: List<HistoryPullItemDto>? = null
    var deletedIds: List<Long>? = null
    var hasMore: Boolean? = false
    var serverTime: Double? = 0.0
    // Each bit still set marks a property that was absent and takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present "list": null throws rather than becoming an empty list; only an absent key
          // gets the default.
          list = listOfHistoryPullItemDtoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          deletedIds = listOfLongAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deletedIds", "deleted_ids", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "has_more", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          serverTime = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("serverTime", "server_time", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 4 to 31 are never cleared. For example, {"list": [], "has_more": true} clears bits 0
    // and 2 and leaves 0xfffffffa, so deletedIds becomes emptyList() and serverTime becomes 0.0.
    if (mask0 == 0xfffffff0.toInt()) {
      // All properties were present, call the constructor directly.
      return HistoryPullResponseDto(
          list = list as List<HistoryPullItemDto>,
          deletedIds = deletedIds as List<Long>,
          hasMore = hasMore as Boolean,
          serverTime = serverTime as Double,
      )
    } else {
      // Some properties were absent, use the synthetic defaults constructor.
      val localConstructor: Constructor<HistoryPullResponseDto> = this.constructorRef
          ?: HistoryPullResponseDto::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 tells the constructor which of the four properties to default. The trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          list,
          deletedIds,
          hasMore,
          serverTime,
          mask0,
          null,
      )
    }
  }

  /**
   * A null value throws before anything is written.
   */
  public override fun toJson(writer: JsonWriter, value_: HistoryPullResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    // Empty lists are written as [] rather than left out.
    listOfHistoryPullItemDtoAdapter.toJson(writer, value_.list)
    writer.name("deleted_ids")
    listOfLongAdapter.toJson(writer, value_.deletedIds)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("server_time")
    doubleAdapter.toJson(writer, value_.serverTime)
    writer.endObject()
  }
}
