/*
 * Converts review JSON objects to ReviewItemDto and back with Moshi. Reading walks the object once
 * and matches each name against a fixed option table. Each value is decoded with a per-type
 * delegate adapter, and reading it clears that field's bit in an int mask. The final mask picks
 * between a plain constructor call and a reflective call that lets the class supply defaults for
 * absent keys. Writing emits every property under its JSON name in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.review

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are fetched from the given Moshi once, at construction, and reused for every
 * read and write.
 */
class ReviewItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewItemDto>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branch
   * numbers and mask bits in fromJson; key 6, vip_tag, fills the calriVio property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "user_id", "nickname", "avatar", "is_vip", "vip_level_name", "vip_tag",
      "is_verified", "verification_icon", "verification_color", "stars",
      "content", "review_at", "time_flag", "like_count",
      "is_liked", "reply_count", "is_pinned")
  /**
   * Non-null fields use primitive types and nullable ones use object types; both String adapters
   * come from the same lookup, and the null rejection for required fields is done by the ?: throw
   * in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,                           emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,                                    emptySet(), "nickname")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,                        emptySet(), "isVip")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,                              emptySet(), "vipLevelName")
  private val nullableCalriVioDtoAdapter: JsonAdapter<CalriVioDto?> = moshi.adapter(CalriVioDto::class.java,                                     emptySet(), "calriVio")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,                               emptySet(), "isVerified")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,                            emptySet(), "stars")
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,                                emptySet(), "reviewAt")
  /**
   * Caches the reflective constructor after the first read that misses a key; concurrent first
   * reads may each look it up, and the last write simply replaces the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<ReviewItemDto>? = null

  /**
   * The capacity 35 is the exact length of GeneratedJsonAdapter(ReviewItemDto): 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ReviewItemDto").append(')') }

  override fun fromJson(reader: JsonReader): ReviewItemDto {
    // These starting values only matter on the reflective path, where a still-set mask bit tells
    // the constructor to use the declared default instead.
    var id: Long = 0L
    var userId: Long = 0L
    var nickname: String? = null
    var avatar: String? = null
    var isVip: Boolean = false
    var vipLevelName: String? = null
    var calriVio: CalriVioDto? = null
    var isVerified: Boolean? = null
    var verificationIcon: String? = null
    var verificationColor: String? = null
    var stars: Int = 0
    var content: String? = null
    var reviewAt: Long? = null
    var timeFlag: String? = null
    var likeCount: Int = 0
    var isLiked: Boolean = false
    var replyCount: Int = 0
    var isPinned: Boolean = false

    reader.beginObject()
    // -1 has all bits set; bit n stays set until option n is read, so a set bit means the key was
    // absent.
    var mask: Int = -1
    while (reader.hasNext()) {
      val idx = reader.selectName(options)
      // Keys not in options are skipped together with their value, so extra server fields do not
      // fail the read.
      if (idx == -1) { reader.skipName(); reader.skipValue(); continue }
      when (idx) {
        // A JSON null for a required field throws with both the property and JSON names; a
        // duplicate key overwrites the earlier value.
        0 -> { id        = longAdapter.fromJson(reader)          ?: throw Util.unexpectedNull("id",        "id",        reader);        mask = mask and 1   .inv() }
        1 -> { userId    = longAdapter.fromJson(reader)          ?: throw Util.unexpectedNull("userId",    "user_id",   reader);        mask = mask and 2   .inv() }
        2 -> { nickname  = stringAdapter.fromJson(reader)        ?: throw Util.unexpectedNull("nickname",  "nickname",  reader);        mask = mask and 4   .inv() }
        3 -> { avatar    = stringAdapter.fromJson(reader)        ?: throw Util.unexpectedNull("avatar",    "avatar",    reader);        mask = mask and 8   .inv() }
        4 -> { isVip     = booleanAdapter.fromJson(reader)       ?: throw Util.unexpectedNull("isVip",     "is_vip",    reader);        mask = mask and 16  .inv() }
        // Nullable fields accept a JSON null and still clear their bit, so an explicit null
        // overrides the class default while an absent key keeps it.
        5 -> { vipLevelName      = nullableStringAdapter.fromJson(reader);   mask = mask and 32  .inv() }
        6 -> { calriVio    = nullableCalriVioDtoAdapter.fromJson(reader);  mask = mask and 64  .inv() }
        7 -> { isVerified        = nullableBooleanAdapter.fromJson(reader);        mask = mask and 128 .inv() }
        8 -> { verificationIcon  = nullableStringAdapter.fromJson(reader);   mask = mask and 256 .inv() }
        9 -> { verificationColor = nullableStringAdapter.fromJson(reader); mask = mask and 512 .inv() }
        10 -> { stars     = intAdapter.fromJson(reader)           ?: throw Util.unexpectedNull("stars",     "stars",     reader);        mask = mask and 1024.inv() }
        11 -> { content   = stringAdapter.fromJson(reader)        ?: throw Util.unexpectedNull("content",   "content",   reader);        mask = mask and 2048.inv() }
        12 -> { reviewAt  = nullableLongAdapter.fromJson(reader);   mask = mask and 4096.inv() }
        13 -> { timeFlag  = nullableStringAdapter.fromJson(reader); mask = mask and 8192.inv() }
        14 -> { likeCount = intAdapter.fromJson(reader)           ?: throw Util.unexpectedNull("likeCount", "like_count", reader); mask = mask and 16384.inv() }
        15 -> { isLiked   = booleanAdapter.fromJson(reader)       ?: throw Util.unexpectedNull("isLiked",   "is_liked",  reader);        mask = mask and 32768.inv() }
        16 -> { replyCount = intAdapter.fromJson(reader)           ?: throw Util.unexpectedNull("replyCount", "reply_count", reader);       mask = mask and 65536.inv() }
        17 -> { isPinned   = booleanAdapter.fromJson(reader)       ?: throw Util.unexpectedNull("isPinned",   "is_pinned",  reader);      mask = mask and 131072.inv() }
      }
    }
    reader.endObject()

    // 全部 18 个字段均已读到时，直接走 Kotlin 构造函数调用，不用反射
    if (mask == -262144) {
      // Clearing bits 0..17 of -1 gives -262144; each non-null property was then read and
      // null-checked, so the !! casts cannot fail.
      return ReviewItemDto(
          id, userId, nickname!!, avatar!!, isVip, vipLevelName, calriVio,
          isVerified, verificationIcon, verificationColor, stars, content!!,
          reviewAt, timeFlag, likeCount, isLiked, replyCount, isPinned
      )
    }
    // 部分字段缺省时退回反射，调用带默认参数掩码的合成构造函数
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: ReviewItemDto::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, CalriVioDto::class.java,
        Boolean::class.javaObjectType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType!!, String::class.java,
        Long::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }

    // The mask tells the synthetic constructor which arguments to replace by defaults, and the
    // trailing null fills the marker parameter; for example, if only avatar (bit 3, value 8) is
    // missing, mask is -262144 + 8 = -262136 and the null passed for avatar is ignored.
    return localConstructor.newInstance(
        id, userId, nickname, avatar, isVip, vipLevelName, calriVio,
        isVerified, verificationIcon, verificationColor, stars, content,
        reviewAt, timeFlag, likeCount, isLiked, replyCount, isPinned,
        mask, null
    )
  }

  /**
   * Writes all 18 keys in the options order, mapping calriVio back to vip_tag so the output uses
   * the same names fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewItemDto?) {
    // A null top-level value is rejected here; callers that need null output must wrap this
    // adapter with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id"); longAdapter.toJson(writer, value_.id)
    writer.name("user_id"); longAdapter.toJson(writer, value_.userId)
    writer.name("nickname"); stringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar"); stringAdapter.toJson(writer, value_.avatar)
    writer.name("is_vip"); booleanAdapter.toJson(writer, value_.isVip)
    writer.name("vip_level_name"); nullableStringAdapter.toJson(writer, value_.vipLevelName)
    writer.name("vip_tag"); nullableCalriVioDtoAdapter.toJson(writer, value_.calriVio)
    writer.name("is_verified"); nullableBooleanAdapter.toJson(writer, value_.isVerified)
    writer.name("verification_icon"); nullableStringAdapter.toJson(writer, value_.verificationIcon)
    writer.name("verification_color"); nullableStringAdapter.toJson(writer, value_.verificationColor)
    writer.name("stars"); intAdapter.toJson(writer, value_.stars)
    writer.name("content"); stringAdapter.toJson(writer, value_.content)
    writer.name("review_at"); nullableLongAdapter.toJson(writer, value_.reviewAt)
    writer.name("time_flag"); nullableStringAdapter.toJson(writer, value_.timeFlag)
    writer.name("like_count"); intAdapter.toJson(writer, value_.likeCount)
    writer.name("is_liked"); booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("reply_count"); intAdapter.toJson(writer, value_.replyCount)
    writer.name("is_pinned"); booleanAdapter.toJson(writer, value_.isPinned)
    writer.endObject()
  }
}
