/*
 * Converts RuleRoute objects to and from JSON objects with the keys "name" and "episodes", passing
 * the values to a String adapter and a List<RuleEpisode> adapter taken from the Moshi instance.
 * fromJson records which keys it has read in a bitmask. When both keys were read it calls the
 * plain constructor; otherwise it uses a reflected default-arguments constructor that is cached in
 * constructorRef. toJson always writes both keys.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleRouteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RuleRoute>() {
  /**
   * The key order here sets the indices that selectName returns: 0 for name and 1 for episodes,
   * which match mask bits 0x1 and 0x2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "episodes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfRuleEpisodeAdapter: JsonAdapter<List<RuleEpisode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RuleEpisode::class.java),
      emptySet(), "episodes")

  /**
   * It is looked up on the first read that lacks a key and reused after that; it is volatile so
   * other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<RuleRoute>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RuleRoute").append(')') }

  override fun fromJson(reader: JsonReader): RuleRoute {
    var name: String? = null
    var episodes: List<RuleEpisode>? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for name throws instead of leaving name null, and a repeated key
          // overwrites the earlier value.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          episodes = listOfRuleEpisodeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("episodes", "episodes", reader)
          mask0 = mask0 and 0x2.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0x1 and 0x2 cleared, so both keys were read; if only name appears, mask0
    // stays -2 and the reflective path below runs.
    if (mask0 == -4) {
      return RuleRoute(
          name = name as String,
          episodes = episodes as List<RuleEpisode>
      )
    }
    // Some properties are missing, so let the default-arguments constructor fill them in.
    val localConstructor: Constructor<RuleRoute> = this.constructorRef
        ?: RuleRoute::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // Set bits make the constructor use its default for each unread key, and the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(name, episodes, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RuleRoute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("episodes")
    listOfRuleEpisodeAdapter.toJson(writer, value_.episodes)
    writer.endObject()
  }
}
