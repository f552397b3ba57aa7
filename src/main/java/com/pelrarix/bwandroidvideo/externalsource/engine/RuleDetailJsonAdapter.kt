/*
 * Maps RuleDetail to and from a JSON object with six names, any of which may be missing because
 * each has a default. fromJson clears one bit of mask0 for each name it reads. If all six were
 * read, it calls the primary constructor. Otherwise it passes the mask to Kotlin's defaults
 * constructor, which is found once by reflection and kept in constructorRef. The strings and
 * routes reject JSON null, while score and hits accept it.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RuleDetail>() {
  /**
   * Position in this list is the bit cleared in mask0: description is bit 0 and category is bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "vodType", "routes",
      "score", "hits", "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfRuleRouteAdapter: JsonAdapter<List<RuleRoute>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RuleRoute::class.java), emptySet(),
      "routes")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  @Volatile
  private var constructorRef: Constructor<RuleDetail>? = null

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(RuleDetail)") }

  override fun fromJson(reader: JsonReader): RuleDetail {
    var description: String? = null
    var vodType: String? = null
    var routes: List<RuleRoute>? = null
    var score: Double? = null
    var hits: Double? = null
    var category: String? = null
    // One bit per property, cleared when the property was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          vodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodType",
              "vodType", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          routes = listOfRuleRouteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routes",
              "routes", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // Unlike the string branches, this branch accepts a JSON null and still clears bit 3, so
          // score stays null.
          score = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          hits = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with bits 0 to 5 cleared, which means every property was present. Each cast below
    // then holds because its branch threw on null.
    if (mask0 == -64) {
      return RuleDetail(
          description = description as String,
          vodType = vodType as String,
          routes = routes as List<RuleRoute>,
          score = score,
          hits = hits,
          category = category as String
        )
    }
    // Example: JSON with only description and routes gives mask0 = -1 and ~1 and ~4 = -6, so this
    // constructor takes vodType, score, hits and category from their defaults ("", null, null,
    // ""). The parameter types must match RuleDetail's primary constructor, followed by the Int
    // mask and the marker.
    val localConstructor: Constructor<RuleDetail> = this.constructorRef
        ?: RuleDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The last argument fills the marker parameter and is passed as null.
    return localConstructor.newInstance(description, vodType, routes, score, hits, category, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: RuleDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written in the same order every time, defaults included.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("vodType")
    stringAdapter.toJson(writer, value_.vodType)
    writer.name("routes")
    listOfRuleRouteAdapter.toJson(writer, value_.routes)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("hits")
    nullableDoubleAdapter.toJson(writer, value_.hits)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
