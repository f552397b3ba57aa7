/*
 * Converts between JSON objects with snake_case keys and UserProfileDto through Moshi, using one
 * delegate adapter for each value type the twenty properties need. fromJson reads keys in any
 * order and matches each one to a fixed option list by index. It records which keys it saw as
 * cleared bits in an Int mask, then builds the DTO in one of two ways: the plain constructor when
 * every key was present, or a defaults constructor looked up by reflection and cached in a
 * volatile field when any key was missing. toJson writes the same twenty keys back in a fixed
 * order.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction, to resolve the delegate adapters, and is
 * not kept.
 */
class UserProfileDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProfileDto>() {

  /**
   * Each key's position here is the index selectName returns, so the when branches in fromJson and
   * the mask bits (bit n for index n) depend on this order; changing a key's position means
   * changing all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "nickname", "avatar", "is_verified", "verification_title", "verification_icon",
      "verification_color", "verifications", "gender", "region", "bio", "is_vip",
      "vip_level", "following_count", "followers_count", "interaction_count",
      "weekly_report_available", "is_following", "is_blocked", "is_self")

  /**
   * Resolved for primitive long, so a JSON null comes back as a null result that fromJson turns
   * into an error; the name argument only labels lookup failures.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * Shared by nickname, avatar and region, which reject a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  /**
   * One instance serves all six Boolean properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVerified")

  /**
   * Same String lookup as stringAdapter, but a JSON null is accepted and kept; it serves the three
   * verification strings and bio.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "verificationTitle")

  private val nullableListOfVerificationItemDtoAdapter:
      JsonAdapter<List<VerificationItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VerificationItemDto::class.java),
      emptySet(), "verifications")

  /**
   * Shared by gender and the three count properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "gender")

  private val nullableVipLevelBriefDtoAdapter: JsonAdapter<VipLevelBriefDto?> =
      moshi.adapter(VipLevelBriefDto::class.java, emptySet(), "vipLevel")

  @Volatile
  private var constructorRef: Constructor<UserProfileDto>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserProfileDto").append(')')
    }

  override fun fromJson(reader: JsonReader): UserProfileDto {
    // Starts with all 32 bits set, and each key read clears bit n. With all twenty keys the mask
    // ends as 0xfff00000; with every key but bio (index 10) it ends as 0xfff00400.
    var mask0 = -1
    // These start values reach the constructor only when their key is absent, and then the set
    // mask bit makes the constructor use the declared default instead.
    var userId: Long? = 0L
    var nickname: String? = null
    var avatar: String? = null
    var isVerified: Boolean? = false
    var verificationTitle: String? = null
    var verificationIcon: String? = null
    var verificationColor: String? = null
    var verifications: List<VerificationItemDto>? = null
    var gender: Int? = 0
    var region: String? = null
    var bio: String? = null
    var isVip: Boolean? = false
    var vipLevel: VipLevelBriefDto? = null
    var followingCount: Int? = 0
    var followersCount: Int? = 0
    var interactionCount: Int? = 0
    var weeklyReportAvailable: Boolean? = false
    var isFollowing: Boolean? = false
    var isBlocked: Boolean? = false
    var isSelf: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears the same bit again, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // Util.unexpectedNull builds a JsonDataException naming both the property and the JSON
          // key, plus the reader's path.
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
              "is_verified", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // An explicit JSON null still clears the bit, so null is passed on rather than the
          // property's default.
          verificationTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          verificationIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          verificationColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          verifications = nullableListOfVerificationItemDtoAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and (0x100.inv())
        }
        9 -> {
          region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
              reader)
          mask0 = mask0 and (0x200.inv())
        }
        10 -> {
          bio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x400.inv())
        }
        11 -> {
          isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "is_vip",
              reader)
          mask0 = mask0 and (0x800.inv())
        }
        12 -> {
          vipLevel = nullableVipLevelBriefDtoAdapter.fromJson(reader)
          mask0 = mask0 and (0x1000.inv())
        }
        13 -> {
          followingCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followingCount",
              "following_count", reader)
          mask0 = mask0 and (0x2000.inv())
        }
        14 -> {
          followersCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followersCount",
              "followers_count", reader)
          mask0 = mask0 and (0x4000.inv())
        }
        15 -> {
          interactionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interactionCount",
              "interaction_count", reader)
          mask0 = mask0 and (0x8000.inv())
        }
        16 -> {
          weeklyReportAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weeklyReportAvailable",
              "weekly_report_available", reader)
          mask0 = mask0 and (0x10000.inv())
        }
        17 -> {
          isFollowing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowing",
              "is_following", reader)
          mask0 = mask0 and (0x20000.inv())
        }
        18 -> {
          isBlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlocked",
              "is_blocked", reader)
          mask0 = mask0 and (0x40000.inv())
        }
        19 -> {
          isSelf = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelf",
              "is_self", reader)
          mask0 = mask0 and (0x80000.inv())
        }
        -1 -> {
          // Unknown keys are dropped together with their whole value, including nested objects, so
          // the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 20 fields present: call the primary constructor directly
    if (mask0 == 0xfff00000.toInt()) {
      // The !! operators cannot fail here: every key was read, and each non-null one was checked
      // as it was read.
      @Suppress("UNCHECKED_CAST")
      return UserProfileDto(
        userId = userId!!,
        nickname = nickname!!,
        avatar = avatar!!,
        isVerified = isVerified!!,
        verificationTitle = verificationTitle,
        verificationIcon = verificationIcon,
        verificationColor = verificationColor,
        verifications = verifications,
        gender = gender!!,
        region = region!!,
        bio = bio,
        isVip = isVip!!,
        vipLevel = vipLevel,
        followingCount = followingCount!!,
        followersCount = followersCount!!,
        interactionCount = interactionCount!!,
        weeklyReportAvailable = weeklyReportAvailable!!,
        isFollowing = isFollowing!!,
        isBlocked = isBlocked!!,
        isSelf = isSelf!!
      )
    } else {
      // The lookup matches the Kotlin defaults constructor: the twenty parameter types, then an
      // Int mask and the marker type. In that mask a set bit means "use this parameter's default",
      // which matches bits left set for missing keys. If no constructor has this signature,
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<UserProfileDto> = this.constructorRef ?:
          UserProfileDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, VipLevelBriefDto::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter. Missing Boolean, Int and Long values are
      // passed boxed with their start values, and the constructor ignores those values because
      // their bits are set.
      return localConstructor.newInstance(
        userId,
        nickname,
        avatar,
        isVerified,
        verificationTitle,
        verificationIcon,
        verificationColor,
        verifications,
        gender,
        region,
        bio,
        isVip,
        vipLevel,
        followingCount,
        followersCount,
        interactionCount,
        weeklyReportAvailable,
        isFollowing,
        isBlocked,
        isSelf,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property, including nullable ones, and uses the same keys and order as the
   * options list.
   */
  override fun toJson(writer: JsonWriter, value_: UserProfileDto?) {
    // Only a null DTO is refused; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("verification_title")
    // Whether a null value appears as JSON null or is dropped together with its key depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.verificationTitle)
    writer.name("verification_icon")
    nullableStringAdapter.toJson(writer, value_.verificationIcon)
    writer.name("verification_color")
    nullableStringAdapter.toJson(writer, value_.verificationColor)
    writer.name("verifications")
    nullableListOfVerificationItemDtoAdapter.toJson(writer, value_.verifications)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("bio")
    nullableStringAdapter.toJson(writer, value_.bio)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.isVip)
    writer.name("vip_level")
    // A nested VipLevelBriefDto is written as an object by its own adapter, inside this one.
    nullableVipLevelBriefDtoAdapter.toJson(writer, value_.vipLevel)
    writer.name("following_count")
    intAdapter.toJson(writer, value_.followingCount)
    writer.name("followers_count")
    intAdapter.toJson(writer, value_.followersCount)
    writer.name("interaction_count")
    intAdapter.toJson(writer, value_.interactionCount)
    writer.name("weekly_report_available")
    booleanAdapter.toJson(writer, value_.weeklyReportAvailable)
    writer.name("is_following")
    booleanAdapter.toJson(writer, value_.isFollowing)
    writer.name("is_blocked")
    booleanAdapter.toJson(writer, value_.isBlocked)
    writer.name("is_self")
    booleanAdapter.toJson(writer, value_.isSelf)
    // The writer must be at a position that accepts a value, because this method opens and closes
    // exactly one object.
    writer.endObject()
  }
}
