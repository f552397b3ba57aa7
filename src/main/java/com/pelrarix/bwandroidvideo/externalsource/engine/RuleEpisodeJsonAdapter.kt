/*
 * Converts RuleEpisode to and from a JSON object with string "title" and "url", both optional on
 * read. fromJson rejects JSON null for either name and records in mask0 which names appeared. It
 * uses the primary constructor when both appeared; otherwise it calls the cached defaults
 * constructor, so missing values become empty strings.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleEpisodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RuleEpisode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<RuleEpisode>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(RuleEpisode)") }

  override fun fromJson(reader: JsonReader): RuleEpisode {
    var title: String? = null
    var url: String? = null
    // One bit per property, cleared when the property was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both names were read.
    if (mask0 == -4) {
      return RuleEpisode(
          title = title as String,
          url = url as String
        )
    }
    // Reflection runs only for the first object that is missing a name; later calls reuse
    // constructorRef.
    val localConstructor: Constructor<RuleEpisode> = this.constructorRef
        ?: RuleEpisode::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Example: an object with only "url" leaves mask0 = -3 with bit 0 still set, so title becomes
    // "" while url keeps the value that was read.
    return localConstructor.newInstance(title, url, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RuleEpisode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
