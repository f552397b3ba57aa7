/*
 * Reads and writes one page of recommendations, which is a list of RecommendVideoDto, a has_more
 * flag and a page number. fromJson clears one mask bit for each of the three keys it sees. When
 * all three are present it calls the constructor directly. Otherwise it calls the reflective
 * defaults constructor with the mask, so that absent keys take the data class defaults: an empty
 * list, false and 1.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendVideoResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendVideoResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "has_more", "page")

  private val listOfRecommendVideoDtoAdapter: JsonAdapter<List<RecommendVideoDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendVideoDto::class.java),
      emptySet(), "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasMore")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<RecommendVideoResponseDto>? = null

  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("RecommendVideoResponseDto").append(')') }

  override fun fromJson(reader: JsonReader): RecommendVideoResponseDto {
    var list: List<RecommendVideoDto>? = null
    var hasMore: Boolean? = false
    // The 0 here is only a placeholder for the primitive int parameter. When "page" is absent, its
    // bit stays set and the constructor uses the declared default of 1 instead.
    var page: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          list = listOfRecommendVideoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // The error gives the property name and then the JSON key "has_more", so the message
          // points to both places.
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "has_more", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 clears just the low three bits. For example, {"list":[]} leaves mask0 at
    // 0xfffffffe, which gives hasMore=false and page=1 through the defaults constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      return RecommendVideoResponseDto(
        list = list!!,
        hasMore = hasMore!!,
        page = page!!,
      )
    } else {
      val localConstructorRef = this.constructorRef
          ?: RecommendVideoResponseDto::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in as the fourth argument, and the null is for the marker parameter that
      // sets this constructor apart from the primary one.
      return localConstructorRef.newInstance(list, hasMore, page, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendVideoResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfRecommendVideoDtoAdapter.toJson(writer, value_.list)
    // Writes the snake-case key that options expects, so serialized output parses back here.
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
