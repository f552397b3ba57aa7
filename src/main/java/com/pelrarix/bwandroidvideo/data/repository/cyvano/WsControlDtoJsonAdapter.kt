/*
 * Reads and writes WsControlDto as a JSON object with keys action, position_ms, chapter_id,
 * chapter_index, source_index and operator_id. fromJson walks the keys in any order and parses
 * each with a shared String, Long or Int adapter. It clears one bit of a mask for each key found.
 * A fully cleared mask lets it call the primary constructor; otherwise the reflective defaults
 * constructor is looked up once, kept in constructorRef and handed the mask. toJson emits all six
 * keys in declaration order.
 */
package com.pelrarix.bwandroidvideo.data.repository.cyvano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WsControlDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WsControlDto>() {
  /**
   * Indices 0 to 5 here are what selectName returns and must line up with the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "position_ms",
      "chapter_id", "chapter_index", "source_index", "operator_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  /**
   * One Long adapter serves positionMs, chapterId and operatorId, and intAdapter likewise serves
   * both index fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "positionMs")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "chapterIndex")

  @Volatile
  private var constructorRef: Constructor<WsControlDto>? = null

  /**
   * 34 is the exact length of GeneratedJsonAdapter(WsControlDto).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("WsControlDto")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): WsControlDto {
    // Bits 1, 2, 4, 8, 0x10 and 0x20 stand for the six keys in option order, and a key that is
    // present clears its bit. Example: if only action and position_ms arrive, the mask is -1 and
    // not 1 and not 2 = -4.
    var localConstructorMask = -1
    reader.beginObject()
    var action: String? = null
    // The numeric locals start at 0, so the defaults-constructor call still gets non-null values
    // for its primitive parameters when a key never came.
    var positionMs: Long? = 0L
    var chapterId: Long? = 0L
    var chapterIndex: Int? = 0
    var sourceIndex: Int? = 0
    var operatorId: Long? = 0L
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // action
          action = nullableStringAdapter.fromJson(reader)
          localConstructorMask = localConstructorMask and 1.inv()
        }
        // A JSON null for any numeric key throws via unexpectedNull rather than keeping the 0
        // default; only action accepts null.
        1 -> {
          // position_ms
          positionMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionMs",
              "position_ms", reader)
          localConstructorMask = localConstructorMask and 2.inv()
        }
        2 -> {
          // chapter_id
          chapterId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          localConstructorMask = localConstructorMask and 4.inv()
        }
        3 -> {
          // chapter_index
          chapterIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterIndex",
              "chapter_index", reader)
          localConstructorMask = localConstructorMask and 8.inv()
        }
        4 -> {
          // source_index
          sourceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceIndex",
              "source_index", reader)
          localConstructorMask = localConstructorMask and 0x10.inv()
        }
        5 -> {
          // operator_id
          operatorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operatorId",
              "operator_id", reader)
          localConstructorMask = localConstructorMask and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed, name then value, so the reader stays aligned for the
          // next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the primary constructor directly
    if (localConstructorMask == -64) {
      return WsControlDto(action, positionMs!!, chapterId!!, chapterIndex!!, sourceIndex!!,
          operatorId!!)
    }
    val localConstructor: Constructor<WsControlDto>? = this.constructorRef
    return if (localConstructor == null) {
      // The parameter list mirrors the six properties, followed by the Int mask and the marker
      // type. It must change whenever a property is added, removed or reordered.
      val constructorInstance = WsControlDto::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorInstance
      // Set bits tell the synthetic constructor which arguments to replace with declared defaults;
      // null fills the marker slot.
      constructorInstance.newInstance(action, positionMs, chapterId, chapterIndex, sourceIndex,
          operatorId, localConstructorMask, null)
    }

    else {
      localConstructor.newInstance(action, positionMs, chapterId, chapterIndex, sourceIndex,
          operatorId, localConstructorMask, null)
    }

  }

  public override fun toJson(writer: JsonWriter, value_: WsControlDto?) {
    // Callers that may pass null must use the nullSafe wrapper of this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("position_ms")
    longAdapter.toJson(writer, value_.positionMs)
    writer.name("chapter_id")
    longAdapter.toJson(writer, value_.chapterId)
    writer.name("chapter_index")
    intAdapter.toJson(writer, value_.chapterIndex)
    writer.name("source_index")
    intAdapter.toJson(writer, value_.sourceIndex)
    writer.name("operator_id")
    longAdapter.toJson(writer, value_.operatorId)
    writer.endObject()
  }
}
