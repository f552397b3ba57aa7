/*
 * Converts between HistoryUploadMappingDto and a JSON object with local_id and remote_id keys,
 * using Moshi. fromJson walks the object's keys and hands each value to a String or Long adapter.
 * It records in a bit mask which keys appeared. It then builds the object with the ordinary
 * constructor when both keys were seen, or through the Kotlin defaults constructor otherwise.
 * toJson writes both keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryUploadMappingDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryUploadMappingDto>() {
  /**
   * selectName returns 0 or 1 by position in this list, matching the branches in fromJson, so
   * reordering these names means reordering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("local_id", "remote_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "localId")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "remoteId")

  @Volatile
  private var constructorRef: Constructor<HistoryUploadMappingDto>? = null

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("HistoryUploadMappingDto").append(')')
  }

  override fun fromJson(reader: JsonReader): HistoryUploadMappingDto {
    var localId: String? = null
    var remoteId: Long? = 0L
    reader.beginObject()
    // A set bit tells the defaults constructor to use a parameter's default: bit 0 is localId and
    // bit 1 is remoteId. Starting from -1 (all bits set), reading both keys clears bits 0 and 1,
    // leaving 0xFFFFFFFC.
    var _mask = -1
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // local_id
          localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId",
              "local_id", reader)
          // An explicit JSON null has already thrown via unexpectedNull, so the bit is cleared
          // only for a real value; a repeated key overwrites the earlier one.
          _mask = _mask and 1.inv()
        }
        1 -> {
          // remote_id
          remoteId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteId",
              "remote_id", reader)
          _mask = _mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only local_id leaves the mask at 0xFFFFFFFE, with bit 1 still set, so the
    // reflective path runs and the placeholder 0L for remoteId is replaced by the declared
    // default.
    if (_mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HistoryUploadMappingDto(
          localId = localId!!,
          remoteId = remoteId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HistoryUploadMappingDto> =
          this.constructorRef ?:
          HistoryUploadMappingDto::class.java.getDeclaredConstructor(String::class.java,
              Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Arguments follow the looked-up signature: the two fields, the mask, then null for the
      // marker parameter that sets this constructor apart from the ordinary one.
      return localConstructor.newInstance(
          localId,
          remoteId,
          _mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: HistoryUploadMappingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("local_id")
    stringAdapter.toJson(writer, value.localId)
    writer.name("remote_id")
    longAdapter.toJson(writer, value.remoteId)
    writer.endObject()
  }
}
