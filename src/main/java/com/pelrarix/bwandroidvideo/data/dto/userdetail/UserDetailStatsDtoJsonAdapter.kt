/*
 * Reads and writes UserDetailStatsDto as a JSON object with the keys dynamics_count, ratings_count
 * and barrages_count, and one Int adapter serves all three. fromJson tracks the keys present in a
 * mask. When all three appear it uses the direct constructor; otherwise it uses a cached synthetic
 * constructor that applies the declared defaults of 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserDetailStatsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetailStatsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dynamics_count", "ratings_count",
      "barrages_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dynamicsCount")

  @Volatile
  private var constructorRef: Constructor<UserDetailStatsDto>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("UserDetailStatsDto")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): UserDetailStatsDto {
    // These start at 0 rather than null because the synthetic constructor takes primitive ints and
    // a null argument could not be unboxed; for an absent key the placeholder is ignored in favour
    // of the default.
    var dynamicsCount: Int? = 0
    var ratingsCount: Int? = 0
    var barragesCount: Int? = 0
    // Bits 0 to 2 mark dynamics_count, ratings_count and barrages_count as not yet seen, and -8
    // means all three have been cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dynamicsCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dynamicsCount", "dynamics_count", reader)
          mask0 = mask0 and -2
        }
        1 -> {
          ratingsCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ratingsCount", "ratings_count", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          barragesCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("barragesCount", "barrages_count", reader)
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserDetailStatsDto(
        dynamicsCount = dynamicsCount!!,
        ratingsCount = ratingsCount!!,
        barragesCount = barragesCount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserDetailStatsDto> =
          this.constructorRef ?:
          UserDetailStatsDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // An object holding only ratings_count gives mask -1 and -3 = -3, leaving bits 0 and 2 set,
      // so dynamicsCount and barragesCount come out as the default 0.
      return localConstructor.newInstance(
        dynamicsCount,
        ratingsCount,
        barragesCount,
        mask0,
        null
      )
    }
  }

  /**
   * Always writes all three keys, so after a round trip absent counters appear as explicit values.
   */
  public override fun toJson(writer: JsonWriter, value_: UserDetailStatsDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dynamics_count")
    intAdapter.toJson(writer, value_.dynamicsCount)
    writer.name("ratings_count")
    intAdapter.toJson(writer, value_.ratingsCount)
    writer.name("barrages_count")
    intAdapter.toJson(writer, value_.barragesCount)
    writer.endObject()
  }
}
