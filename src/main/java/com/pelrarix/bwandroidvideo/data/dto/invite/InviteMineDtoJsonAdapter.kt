/*
 * Converts InviteMineDto to and from JSON. fromJson matches each known key by index against
 * options, reads it with the shared string, int or long adapter, and clears that field's bit in a
 * mask. If all seven keys arrived, it calls the primary constructor. Otherwise it passes the mask
 * to Kotlin's synthetic defaults constructor, which is looked up once and cached in
 * constructorRef. toJson writes the seven keys in the same order as options.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InviteMineDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteMineDto>() {
  /**
   * selectName returns the index of the matched name in this list, so cases 0 to 6 in fromJson
   * must stay aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invite_code",
      "invite_link", "qr_code_url", "invited_count", "total_reward_label",
      "current_tier_index", "bound_inviter_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inviteCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "invitedCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "boundInviterId")

  @Volatile
  private var constructorRef: Constructor<InviteMineDto>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("InviteMineDto").append(')')
  }

  override fun fromJson(reader: JsonReader): InviteMineDto {
    var inviteCode: String? = null
    var inviteLink: String? = null
    var qrCodeUrl: String? = null
    var invitedCount: Int = 0
    var totalRewardLabel: String? = null
    var currentTierIndex: Int = 0
    var boundInviterId: Long = 0
    // All bits start set, and bit n stands for the nth option and is cleared once that key is
    // read, so a bit still set later means use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            inviteCode = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
        }

        1 -> {
            inviteLink = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }

        2 -> {
            qrCodeUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }

        3 -> {
            // Int and Long have no null form, so an explicit JSON null throws here, whereas a null
            // string is simply kept.
            invitedCount = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("invitedCount", "invited_count", reader)
            mask0 = mask0 and 8.inv()
        }

        4 -> {
            totalRewardLabel = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
        }

        5 -> {
            currentTierIndex = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("currentTierIndex", "current_tier_index", reader)
            mask0 = mask0 and 32.inv()
        }

        6 -> {
            boundInviterId = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("boundInviterId", "bound_inviter_id", reader)
            mask0 = mask0 and 64.inv()
        }

        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the JSON do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, which means every key was present.
    if (mask0 == 0xffffff80.toInt()) {
      return InviteMineDto(
        inviteCode = inviteCode,
        inviteLink = inviteLink,
        qrCodeUrl = qrCodeUrl,
        invitedCount = invitedCount,
        totalRewardLabel = totalRewardLabel,
        currentTierIndex = currentTierIndex,
        boundInviterId = boundInviterId,
      )
    } else {
      // For example, if only invite_code and invited_count are present, bits 1 and 8 are cleared,
      // leaving a mask of -10, and the constructor defaults the other five fields.
      val localConstructor = this.constructorRef ?: InviteMineDto::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          inviteCode,
          inviteLink,
          qrCodeUrl,
          invitedCount,
          totalRewardLabel,
          currentTierIndex,
          boundInviterId,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InviteMineDto?) {
    if (value_ == null) {
      // A null root value throws instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invite_code")
    nullableStringAdapter.toJson(writer, value_.inviteCode)
    writer.name("invite_link")
    nullableStringAdapter.toJson(writer, value_.inviteLink)
    writer.name("qr_code_url")
    nullableStringAdapter.toJson(writer, value_.qrCodeUrl)
    writer.name("invited_count")
    intAdapter.toJson(writer, value_.invitedCount)
    writer.name("total_reward_label")
    nullableStringAdapter.toJson(writer, value_.totalRewardLabel)
    writer.name("current_tier_index")
    intAdapter.toJson(writer, value_.currentTierIndex)
    writer.name("bound_inviter_id")
    longAdapter.toJson(writer, value_.boundInviterId)
    writer.endObject()
  }
}
