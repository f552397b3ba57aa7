/*
 * Converts FilterCategoryDto to and from a JSON object with the keys type_id and type_name,
 * passing each value to an Int or String adapter taken from the Moshi instance. fromJson records
 * in a bit mask which keys it has seen. When both keys are present it calls the plain constructor;
 * otherwise it uses a cached reflective constructor that fills in the Kotlin defaults. toJson
 * writes both keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterCategoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterCategoryDto>() {
  /**
   * selectName returns index 0 or 1 from this list; that index picks the branch in fromJson and
   * matches mask bit 1 or 2.
   */
  private val options = JsonReader.Options.of("type_id", "type_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "typeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeName")

  @Volatile
  private var constructorRef: Constructor<FilterCategoryDto>? = null

  override fun fromJson(reader: JsonReader): FilterCategoryDto? {
    // typeId starts at 0 only to be non-null; if the key is absent its mask bit stays set and the
    // constructor default applies instead.
    var typeId: Int? = 0
    var typeName: String? = null
    // Bits left set mark parameters that take their default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the payload do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          typeId = intAdapter.fromJson(reader)
          if (typeId == null) {
            // An explicit JSON null for this non-null property throws instead of falling back to
            // the default.
            throw Util.unexpectedNull("typeId", "type_id", reader)
          }
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          typeName = stringAdapter.fromJson(reader)
          if (typeName == null) {
            throw Util.unexpectedNull("typeName", "type_name", reader)
          }
          mask0 = mask0 and 2.inv()
        }

        else -> continue
      }
    }
    reader.endObject()
    // -4 is -1 with bits 1 and 2 cleared, so both keys were read and neither cast can fail.
    if (mask0 == -4) {
      return FilterCategoryDto(
          typeId = typeId as Int,
          typeName = typeName as String)
    } else {
      val cachedCtor = constructorRef
      // The defaults constructor is looked up once and kept in the volatile field; two threads
      // racing here only repeat the lookup.
      val localCtor: Constructor<FilterCategoryDto> = when (cachedCtor) {
        null -> {
          // Signature of the Kotlin default-arguments constructor: both properties, an int mask,
          // then the marker. Example: if only type_name is present, the mask is -1 and ~2 = -3, so
          // bit 1 stays set and typeId takes its default.
          val ctorParams = arrayOf<Class<*>>(
              Int::class.javaPrimitiveType!!
              , String::class.java
              , Int::class.javaPrimitiveType!!
              , Util.DEFAULT_CONSTRUCTOR_MARKER!!
          )
          val newCtor = FilterCategoryDto::class.java.getDeclaredConstructor(*ctorParams).also {
              constructorRef = it
          }
          newCtor
        }

        else -> cachedCtor
      }
      // InstantiateKotlinWithDefaults
      return localCtor.newInstance(
          typeId, // param 0
          typeName, // param 1
          mask0, // mask 0
          null
       // default constructor marker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterCategoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type_id")
    intAdapter.toJson(writer, value_.typeId)
    writer.name("type_name")
    stringAdapter.toJson(writer, value_.typeName)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FilterCategoryDto").append(')') }
}
