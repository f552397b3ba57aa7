/*
 * Reads and writes RuleSearchItem as a JSON object with twelve keys. Ten of them are strings
 * handled by one shared String adapter, and score and hits go through a nullable Double adapter.
 * fromJson clears one mask bit for each key it reads. If every bit is cleared it calls the
 * constructor directly; otherwise it passes the mask to a reflected default-arguments constructor
 * cached in constructorRef. toJson writes all twelve keys in the same fixed order.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleSearchItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RuleSearchItem>() {
  /**
   * selectName returns a key's position in this list, and position i maps to mask bit 1 shl i, so
   * title is 0x1 and description is 0x800; reordering the keys means reordering the bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "href", "pic", "text",
      "text2", "score", "hits", "year", "category", "area", "actor", "description")

  /**
   * This one adapter serves all ten string properties, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Double::class.javaObjectType asks for the boxed Double, so the adapter can yield null for a
   * JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

  /**
   * It is cached after the first read that misses a key; it is volatile so a reference stored by
   * one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<RuleSearchItem>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RuleSearchItem").append(')') }

  override fun fromJson(reader: JsonReader): RuleSearchItem {
    var title: String? = null
    var href: String? = null
    var pic: String? = null
    var text: String? = null
    var text2: String? = null
    var score: Double? = null
    var hits: Double? = null
    var year: String? = null
    var category: String? = null
    var area: String? = null
    var actor: String? = null
    var description: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // String properties reject an explicit JSON null with an exception rather than falling
          // back to the empty-string default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href",
              "href", reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          pic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic",
              "pic", reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
              "text", reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          text2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text2",
              "text2", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          // Unlike the strings, a JSON null is accepted here and still clears bit 0x20, so null is
          // passed on as if the key held a value.
          score = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          hits = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          year = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year",
              "year", reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0x100.inv()
        }

        9 -> {
          area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area",
              "area", reader)
          mask0 = mask0 and 0x200.inv()
        }

        10 -> {
          actor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor",
              "actor", reader)
          mask0 = mask0 and 0x400.inv()
        }

        11 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0x800.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards any nested object or array under the unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4096 is -1 with the low twelve bits cleared (0xFFFFF000), which means every key appeared.
    // If only title and href were read, mask0 is -4, and the constructor below supplies defaults
    // for the other ten.
    if (mask0 == -4096) {
      return RuleSearchItem(
          title = title as String,
          href = href as String,
          pic = pic as String,
          text = text as String,
          text2 = text2 as String,
          score = score,
          hits = hits,
          year = year as String,
          category = category as String,
          area = area as String,
          actor = actor as String,
          description = description as String
      )
    }
    // Some properties are missing, so let the default-arguments constructor fill them in.
    val localConstructor: Constructor<RuleSearchItem> = this.constructorRef
        ?: RuleSearchItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The mask's set bits tell the default-arguments constructor which parameters to replace with
    // their defaults, and the trailing null fills the marker parameter. The null values held for
    // unread keys are replaced by those defaults.
    return localConstructor.newInstance(
        title,
        href,
        pic,
        text,
        text2,
        score,
        hits,
        year,
        category,
        area,
        actor,
        description,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RuleSearchItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even one that holds its default value, so the output always has twelve
    // keys and reading it back takes the direct-constructor path.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("pic")
    stringAdapter.toJson(writer, value_.pic)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("text2")
    stringAdapter.toJson(writer, value_.text2)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("hits")
    nullableDoubleAdapter.toJson(writer, value_.hits)
    writer.name("year")
    stringAdapter.toJson(writer, value_.year)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("area")
    stringAdapter.toJson(writer, value_.area)
    writer.name("actor")
    stringAdapter.toJson(writer, value_.actor)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
