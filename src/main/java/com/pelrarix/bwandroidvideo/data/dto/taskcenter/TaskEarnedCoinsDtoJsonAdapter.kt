/*
 * Converts TaskEarnedCoinsDto to and from a JSON object with one earned_coins key. fromJson reads
 * that key if it is present, rejects an explicit null, and skips every other key. When the key is
 * missing, Kotlin's default-arguments constructor supplies the default of zero. That constructor
 * is found once by reflection and then cached in constructorRef.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskEarnedCoinsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskEarnedCoinsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("earned_coins")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "earnedCoins")

  @Volatile
  private var constructorRef: Constructor<TaskEarnedCoinsDto>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TaskEarnedCoinsDto").append(')') }

  override fun fromJson(reader: JsonReader): TaskEarnedCoinsDto {
    var earnedCoins: Int? = 0
    // Every bit starts set, and reading earned_coins clears bit 0, so a full read gives 0xfffffffe
    // and the plain constructor is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          earnedCoins = intAdapter.fromJson(reader)
          if (earnedCoins == null) {
            throw Util.unexpectedNull("earnedCoins", "earned_coins", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return TaskEarnedCoinsDto(
        earnedCoins!!,
      )
    } else {
      // The constructor takes the value, a mask whose set bit makes Kotlin use the default, and a
      // marker. With the key absent, mask0 stays -1 and earnedCoins becomes 0.
      val localConstructor: Constructor<TaskEarnedCoinsDto> = this.constructorRef ?: TaskEarnedCoinsDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          earnedCoins,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaskEarnedCoinsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("earned_coins")
    intAdapter.toJson(writer, value_.earnedCoins)
    writer.endObject()
  }
}
