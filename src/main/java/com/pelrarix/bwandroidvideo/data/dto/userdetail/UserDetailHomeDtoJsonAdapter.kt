/*
 * Converts between JSON objects and UserDetailHomeDto under the keys profile, stats, comments,
 * ratings and barrages. Each value is read and written by a nested adapter obtained once from the
 * Moshi instance. fromJson records in a bit mask which keys appeared. If all five appeared it
 * calls the plain constructor; otherwise it uses a cached synthetic defaults constructor, passing
 * the mask so that constructor knows which parameters are absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserDetailHomeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetailHomeDto>() {
  /**
   * The key order fixes the indices selectName returns in fromJson, profile 0 through barrages 4,
   * so reordering it means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "stats",
      "comments", "ratings", "barrages")

  private val userProfileDtoAdapter: JsonAdapter<UserProfileDto> =
      moshi.adapter(UserProfileDto::class.java, emptySet(), "profile")

  private val userDetailStatsDtoAdapter: JsonAdapter<UserDetailStatsDto> =
      moshi.adapter(UserDetailStatsDto::class.java, emptySet(), "stats")

  private val listOfUserDynamicItemDtoAdapter:
      JsonAdapter<List<UserDynamicItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserDynamicItemDto::class.java), emptySet(), "comments")

  private val listOfUserRatingItemDtoAdapter: JsonAdapter<List<UserRatingItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserRatingItemDto::class.java),
      emptySet(), "ratings")

  private val listOfUserBarrageItemDtoAdapter: JsonAdapter<List<UserBarrageItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserBarrageItemDto::class.java),
      emptySet(), "barrages")

  @Volatile
  private var constructorRef: Constructor<UserDetailHomeDto>? = null

  /**
   * 39 is the exact length of GeneratedJsonAdapter(UserDetailHomeDto): 21 + 17 + 1 characters.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(")
      append("UserDetailHomeDto")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): UserDetailHomeDto {
    var profile: UserProfileDto? = null
    var stats: UserDetailStatsDto? = null
    var comments: List<UserDynamicItemDto>? = null
    var ratings: List<UserRatingItemDto>? = null
    var barrages: List<UserBarrageItemDto>? = null
    // Bits 0 to 4 stand for profile, stats, comments, ratings and barrages, and a set bit means
    // the key is not yet seen; each branch clears its own bit, for example -2 clears bit 0 and -17
    // clears bit 4. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = userProfileDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("profile", "profile", reader)
          mask0 = mask0 and -2
        }
        1 -> {
          stats = userDetailStatsDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("stats", "stats", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          comments = listOfUserDynamicItemDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("comments", "comments", reader)
          mask0 = mask0 and -5
        }
        3 -> {
          ratings = listOfUserRatingItemDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ratings", "ratings", reader)
          mask0 = mask0 and -9
        }
        4 -> {
          barrages = listOfUserBarrageItemDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("barrages", "barrages", reader)
          mask0 = mask0 and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName consumes it before skipValue
          // discards its value, nested content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with its low five bits cleared, so this holds only when every key appeared, and
    // the !! casts cannot fail.
    if (mask0 == -32) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserDetailHomeDto(
        profile = profile!!,
        stats = stats!!,
        comments = comments!!,
        ratings = ratings!!,
        barrages = barrages!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserDetailHomeDto> =
          this.constructorRef ?:
          UserDetailHomeDto::class.java.getDeclaredConstructor(UserProfileDto::class.java,
          UserDetailStatsDto::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask tells the synthetic constructor which parameters are absent, and null fills the
      // marker parameter; with only profile and stats present the mask is -1 and -2 and -3 = -4,
      // leaving bits 2 to 4 set.
      return localConstructor.newInstance(
        profile,
        stats,
        comments,
        ratings,
        barrages,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all five keys in fixed order through the same nested adapters, and a null top-level
   * value throws unless the adapter is wrapped in nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UserDetailHomeDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    userProfileDtoAdapter.toJson(writer, value_.profile)
    writer.name("stats")
    userDetailStatsDtoAdapter.toJson(writer, value_.stats)
    writer.name("comments")
    listOfUserDynamicItemDtoAdapter.toJson(writer, value_.comments)
    writer.name("ratings")
    listOfUserRatingItemDtoAdapter.toJson(writer, value_.ratings)
    writer.name("barrages")
    listOfUserBarrageItemDtoAdapter.toJson(writer, value_.barrages)
    writer.endObject()
  }
}
