/*
 * Converts FilterOptionsDto to and from JSON. It reads an int, a string, two lists of
 * FilterCategoryDto, four lists of strings and a list of FilterSortDto, each through an adapter
 * taken from Moshi at construction. fromJson walks the object once and clears one mask bit for
 * each key it sees. If all nine keys appeared it builds the object directly; otherwise it uses a
 * cached reflective constructor that applies Kotlin defaults for the missing ones. toJson writes
 * all nine keys in a fixed order.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterOptionsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterOptionsDto>() {
  /**
   * The position of each name is the index selectName returns, and index n corresponds to mask bit
   * 2^n. Reordering names means changing the matching branches and mask values.
   */
  private val options = JsonReader.Options.of("type_id", "type_name", "categories",
      "sub_categories", "years", "areas", "langs", "classes", "sorts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "typeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeName")

  private val nullableListOfFilterCategoryDtoAdapter:
      JsonAdapter<List<FilterCategoryDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FilterCategoryDto::class.java), emptySet(), "categories")

  /**
   * One adapter serves years, areas, langs and classes because all four share the type
   * List<String>.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "years")

  private val nullableListOfFilterSortDtoAdapter: JsonAdapter<List<FilterSortDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterSortDto::class.java),
      emptySet(), "sorts")

  @Volatile
  private var constructorRef: Constructor<FilterOptionsDto>? = null

  override fun fromJson(reader: JsonReader): FilterOptionsDto? {
    // typeId starts at 0 only so the variable is non-null; whether the default is actually used is
    // decided by the mask.
    var typeId: Int? = 0
    // Bits left set mark parameters that take their default value
    var mask0 = -1
    var typeName: String? = null
    var categories: List<FilterCategoryDto>? = null
    var subCategories: List<FilterCategoryDto>? = null
    var years: List<String>? = null
    var areas: List<String>? = null
    var langs: List<String>? = null
    var classes: List<String>? = null
    var sorts: List<FilterSortDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in the options list are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          typeId = intAdapter.fromJson(reader)
          if (typeId == null) {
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

        // Unlike type_id and type_name, the list keys accept an explicit JSON null. A null still
        // clears the bit, so the property is stored as that null rather than left to its default.
        2 -> {
          categories = nullableListOfFilterCategoryDtoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          subCategories = nullableListOfFilterCategoryDtoAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          years = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }

        5 -> {
          areas = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }

        6 -> {
          langs = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }

        7 -> {
          classes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }

        8 -> {
          sorts = nullableListOfFilterSortDtoAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }

        else -> continue
      }
    }
    reader.endObject()
    // -512 is -1 with the low nine bits cleared, meaning every key from type_id through sorts was
    // present.
    if (mask0 == -512) {
      return FilterOptionsDto(
          typeId = typeId as Int,
          typeName = typeName as String,
          categories = categories,
          subCategories = subCategories,
          years = years,
          areas = areas,
          langs = langs,
          classes = classes,
          sorts = sorts,
      )
    } else {
      // The constructor is looked up reflectively only on the first call that misses a key; later
      // calls reuse the cached value from the volatile field.
      val cachedCtor = constructorRef
      val localCtor: Constructor<FilterOptionsDto> = when (cachedCtor) {
        null -> {
          // Nine property types, then the int mask and the marker. List stands for every list
          // property because generic arguments are erased in the JVM signature.
          val ctorParams = arrayOf<Class<*>>(
              Int::class.javaPrimitiveType!!
              , String::class.java
              , List::class.java
              , List::class.java
              , List::class.java
              , List::class.java
              , List::class.java
              , List::class.java
              , List::class.java
              , Int::class.javaPrimitiveType!!
              , Util.DEFAULT_CONSTRUCTOR_MARKER!!
          )
          val newCtor = FilterOptionsDto::class.java.getDeclaredConstructor(*ctorParams).also {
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
          categories, // param 2
          subCategories, // param 3
          years, // param 4
          areas, // param 5
          langs, // param 6
          classes, // param 7
          sorts, // param 8
          mask0, // mask 0
          null
       // default constructor marker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterOptionsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written unconditionally before its value. How a null list then appears depends
    // on the list adapter and the writer's null setting.
    writer.beginObject()
    writer.name("type_id")
    intAdapter.toJson(writer, value_.typeId)
    writer.name("type_name")
    stringAdapter.toJson(writer, value_.typeName)
    writer.name("categories")
    nullableListOfFilterCategoryDtoAdapter.toJson(writer, value_.categories)
    writer.name("sub_categories")
    nullableListOfFilterCategoryDtoAdapter.toJson(writer, value_.subCategories)
    writer.name("years")
    nullableListOfStringAdapter.toJson(writer, value_.years)
    writer.name("areas")
    nullableListOfStringAdapter.toJson(writer, value_.areas)
    writer.name("langs")
    nullableListOfStringAdapter.toJson(writer, value_.langs)
    writer.name("classes")
    nullableListOfStringAdapter.toJson(writer, value_.classes)
    writer.name("sorts")
    nullableListOfFilterSortDtoAdapter.toJson(writer, value_.sorts)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FilterOptionsDto").append(')') }
}
