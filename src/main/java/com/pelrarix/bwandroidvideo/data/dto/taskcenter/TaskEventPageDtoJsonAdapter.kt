/*
 * Converts TaskEventPageDto to and from a JSON object keyed by the DTO's @Json names. fromJson
 * walks the object once, matching keys against options by index, storing each value in a local and
 * clearing that field's bit in mask0. After the object ends, the mask decides whether the primary
 * constructor can be called or whether Kotlin's default-arguments constructor must fill the gaps.
 * toJson writes all eleven fields back in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskEventPageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaskEventPageDto>() {
  /**
   * selectName returns a position in this list, so the order here must match the branch numbers 0
   * to 10 in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badge_text", "title", "subtitle",
      "description", "end_at", "my_watched_minutes", "stages", "movies", "ranks", "my_rank",
      "rules")

  /**
   * One nullable adapter serves badgeText, title, subtitle and description, so a JSON null is kept
   * for those four.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "badgeText")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endAt")

  /**
   * This adapter is shared by myWatchedMinutes and myRank. Because it is non-nullable, a JSON null
   * for either field ends in Util.unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "myWatchedMinutes")

  private val listOfEventStageDtoAdapter: JsonAdapter<List<EventStageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventStageDto::class.java),
      emptySet(), "stages")

  private val listOfEventMovieDtoAdapter: JsonAdapter<List<EventMovieDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventMovieDto::class.java),
      emptySet(), "movies")

  private val listOfEventRankDtoAdapter: JsonAdapter<List<EventRankDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventRankDto::class.java),
      emptySet(), "ranks")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rules")

  @Volatile
  private var constructorRef: Constructor<TaskEventPageDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TaskEventPageDto").append(')') }

  override fun fromJson(reader: JsonReader): TaskEventPageDto {
    var badgeText: String? = null
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    // Primitive locals start at zero and list locals start at null. Both are only placeholders: an
    // absent key leaves its bit set, and the constructor then uses the declared default instead.
    var endAt: Long? = 0L
    var myWatchedMinutes: Int? = 0
    var stages: List<EventStageDto>? = null
    var movies: List<EventMovieDto>? = null
    var ranks: List<EventRankDto>? = null
    var myRank: Int? = 0
    var rules: List<String>? = null
    // Bit n stands for option n. All 32 bits start set, meaning every field still needs its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value and clears the same bit again, so the last
          // occurrence wins.
          badgeText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          endAt = longAdapter.fromJson(reader)
          // Non-nullable fields accept a missing key but not an explicit null. An explicit null
          // throws a JsonDataException naming both the property and the JSON key.
          if (endAt == null) {
            throw Util.unexpectedNull("endAt", "end_at", reader)
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          myWatchedMinutes = intAdapter.fromJson(reader)
          if (myWatchedMinutes == null) {
            throw Util.unexpectedNull("myWatchedMinutes", "my_watched_minutes", reader)
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          stages = listOfEventStageDtoAdapter.fromJson(reader)
          if (stages == null) {
            throw Util.unexpectedNull("stages", "stages", reader)
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          movies = listOfEventMovieDtoAdapter.fromJson(reader)
          if (movies == null) {
            throw Util.unexpectedNull("movies", "movies", reader)
          }
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          ranks = listOfEventRankDtoAdapter.fromJson(reader)
          if (ranks == null) {
            throw Util.unexpectedNull("ranks", "ranks", reader)
          }
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          myRank = intAdapter.fromJson(reader)
          if (myRank == null) {
            throw Util.unexpectedNull("myRank", "my_rank", reader)
          }
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          rules = listOfStringAdapter.fromJson(reader)
          if (rules == null) {
            throw Util.unexpectedNull("rules", "rules", reader)
          }
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Keys not in options are dropped together with their whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Eleven keys clear the low eleven bits, giving 0xfffff800. For example, a payload with only
    // title and end_at leaves mask0 at 0xffffffed, so the else branch runs.
    if (mask0 == 0xfffff800.toInt()) {
      // Each non-nullable local was read and null-checked above, so the !! assertions hold.
      return TaskEventPageDto(
        badgeText,
        title,
        subtitle,
        description,
        endAt!!,
        myWatchedMinutes!!,
        stages!!,
        movies!!,
        ranks!!,
        myRank!!,
        rules!!,
      )
    } else {
      // The parameter types mirror the eleven fields, followed by one Int for the mask and then
      // the marker type. Primitives must use javaPrimitiveType, or the lookup would not match.
      val localConstructor: Constructor<TaskEventPageDto> = this.constructorRef ?:
          TaskEventPageDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Boxed placeholders are passed for primitive parameters. Kotlin replaces each value whose
      // mask bit is set with that field's declared default, and the trailing null fills the marker
      // slot.
      return localConstructor.newInstance(
          badgeText,
          title,
          subtitle,
          description,
          endAt,
          myWatchedMinutes,
          stages,
          movies,
          ranks,
          myRank,
          rules,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaskEventPageDto?) {
    // Only non-null DTOs are written here; callers that may hold null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badge_text")
    nullableStringAdapter.toJson(writer, value_.badgeText)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("end_at")
    longAdapter.toJson(writer, value_.endAt)
    writer.name("my_watched_minutes")
    intAdapter.toJson(writer, value_.myWatchedMinutes)
    writer.name("stages")
    listOfEventStageDtoAdapter.toJson(writer, value_.stages)
    writer.name("movies")
    listOfEventMovieDtoAdapter.toJson(writer, value_.movies)
    writer.name("ranks")
    listOfEventRankDtoAdapter.toJson(writer, value_.ranks)
    writer.name("my_rank")
    intAdapter.toJson(writer, value_.myRank)
    writer.name("rules")
    listOfStringAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }
}
