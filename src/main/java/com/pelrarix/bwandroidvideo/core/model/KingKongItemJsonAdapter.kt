/*
 * Reads and writes a KingKongItem as a JSON object with nine keys, using Moshi. Reading matches
 * each key against a fixed options table, skips unknown keys and rejects explicit nulls. It also
 * clears one bit of a mask for each key it sees. If every key is present, the primary constructor
 * is called directly; otherwise Kotlin's default-argument constructor is found by reflection,
 * cached, and given the mask so it can apply declared defaults. Writing always emits all nine
 * keys.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KingKongItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<KingKongItem>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches 0 to 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "iconUrl",
      "iconUrlDark",
      "backgroundColor",
      "targetType",
      "targetId",
      "h5Path",
      "sort"
  )

  /**
   * A single String adapter serves all eight string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sort")

  /**
   * Filled on the first read with a missing key and reused afterwards. If two threads race, both
   * look up an equivalent constructor and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<KingKongItem>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("KingKongItem").append(')') }

  public override fun fromJson(reader: JsonReader): KingKongItem {
    var id: String? = null
    var title: String? = null
    var iconUrl: String? = null
    var iconUrlDark: String? = null
    var backgroundColor: String? = null
    var targetType: String? = null
    var targetId: String? = null
    var h5Path: String? = null
    // Starts at 0 rather than null, so the reflective call can still pass a primitive int when
    // sort is absent.
    var sort: Int? = 0
    // Starts with every bit set. Each key clears its own bit: id clears 0x1 and sort clears 0x100.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values and leave the mask untouched.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to a default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
              "iconUrl", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          iconUrlDark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrlDark",
              "iconUrlDark", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "backgroundColor", "backgroundColor", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          targetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetType",
              "targetType", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
              "targetId", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          h5Path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h5Path", "h5Path",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffe00 is -1 with its low nine bits cleared, which means all nine keys were
    // seen. If only sort is missing, the mask is 0xffffff00 and the reflective path is taken.
    return if (mask0 == 0xfffffe00.toInt()) {
      KingKongItem(
        id = id as String,
        title = title as String,
        iconUrl = iconUrl as String,
        iconUrlDark = iconUrlDark as String,
        backgroundColor = backgroundColor as String,
        targetType = targetType as String,
        targetId = targetId as String,
        h5Path = h5Path as String,
        sort = sort as Int
      )
    } else {
      // The lookup takes the nine field types, then the int mask, then the marker class, in that
      // order.
      val localConstructor: Constructor<KingKongItem> = this.constructorRef ?:
          KingKongItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Absent fields are passed as null (or 0 for sort). The trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          id,
          title,
          iconUrl,
          iconUrlDark,
          backgroundColor,
          targetType,
          targetId,
          h5Path,
          sort,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: KingKongItem?) {
    // Nulls are refused here; callers that need them must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("iconUrlDark")
    stringAdapter.toJson(writer, value_.iconUrlDark)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("targetType")
    stringAdapter.toJson(writer, value_.targetType)
    writer.name("targetId")
    stringAdapter.toJson(writer, value_.targetId)
    writer.name("h5Path")
    stringAdapter.toJson(writer, value_.h5Path)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}
