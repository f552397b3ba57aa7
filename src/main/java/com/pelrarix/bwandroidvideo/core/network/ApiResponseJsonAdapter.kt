/*
 * Converts the code/msg/data/total envelope between JSON and ApiResponse, decoding data with the
 * adapter for the single type argument. fromJson reads keys into locals and records in a bit mask
 * whether total appeared. It then calls the plain constructor, or, if total was absent, a cached
 * reflective constructor that applies the default. toJson writes all four names in a fixed order.
 */
package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress(
    names = ["UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION",
        "RedundantVisibilityModifier", "LocalVariableName", "USELESS_CAST", "MemberVisibilityCanBePrivate", "RedundantSuppression"]
)
public class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<ApiResponse<T>>() {
  init {
    // The sole entry of types resolves T, so building this for a raw ApiResponse or with extra
    // type arguments fails here.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data", "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<ApiResponse<T>>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
    var total: Int? = null
    // Bit 3 stands for total, the fourth parameter; -1 has every bit set, meaning total has not
    // been seen yet.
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
          code = intAdapter.fromJson(reader)
          // A JSON null for code fails here, while a missing code key fails later with
          // missingProperty.
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> msg = nullableStringAdapter.fromJson(reader)
        2 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        3 -> {
          total = nullableIntAdapter.fromJson(reader)
          // Clearing bit 3 (value 8) turns -1 into -9, so a total read even as JSON null is kept
          // rather than defaulted.
          mask0 = mask0 and -9
        }
      }
    }
    reader.endObject()
    // Example: {"code":1,"total":3} gives -9 and the direct call; {"code":1} leaves -1 and takes
    // the reflective path.
    if (mask0 == -9) {
      return ApiResponse<T>(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg,
        data = data,
        total = total
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiResponse<T>> =
          this.constructorRef ?: (ApiResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Any::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiResponse<T>>).also {
          this.constructorRef = it }
      val result = localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          msg,
          data,
          total,
          mask0,
          null  )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, `value`: ApiResponse<T>?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, `value`.code)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, `value`.msg)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, `value`.data)
    writer.name("total")
    nullableIntAdapter.toJson(writer, `value`.total)
    writer.endObject()
  }
}
