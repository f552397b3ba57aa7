/*
 * Converts UserIdListDto to and from a JSON object whose only key is "user_ids", using Moshi.
 * Reading walks the object's names and hands the array to a List<Long> adapter taken from the
 * Moshi instance at construction. A bit mask records whether the key was seen, and that mask
 * chooses between the plain constructor and a defaults constructor, which is looked up once and
 * then cached. Writing always emits the key.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserIdListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserIdListDto>() {
  @Volatile
  private var constructorRef: Constructor<UserIdListDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("user_ids")

  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "userIds")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UserIdListDto").append(')') }

  override fun fromJson(reader: JsonReader): UserIdListDto {
    reader.beginObject()
    var userIds: List<Long>? = null
    // Bit 0 set means userIds still needs its default value; -1 starts with every bit set.
    var `_mask0` = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // user_ids
          userIds = listOfLongAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userIds", "user_ids", reader)
          // Clears only bit 0, giving 0xfffffffe; a JSON null never reaches this line because it
          // throws just above.
          `_mask0` = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"user_ids":[1,2]} takes this branch, while {} leaves the mask at -1 and goes
    // through the defaults constructor, which yields emptyList().
    return if (`_mask0` == 0xfffffffe.toInt()) {
      // Non-null value for all parameters except those in the optional mask, just use the
      // primary constructor.
      UserIdListDto(
        userIds = userIds as List<Long>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserIdListDto> =
          this.constructorRef ?:
              UserIdListDto::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          userIds,
          `_mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserIdListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_ids")
    listOfLongAdapter.toJson(writer, value_.userIds)
    writer.endObject()
  }
}
