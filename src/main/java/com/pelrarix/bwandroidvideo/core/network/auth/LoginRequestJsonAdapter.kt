/*
 * Converts LoginRequest to and from JSON in the same way as the AuthUserInfo adapter, but only
 * email and email_code take part in the defaults bitmask. username and password must appear with
 * non-null values, or fromJson throws. The two optional strings accept explicit null. Depending on
 * which optional keys were present, the object is built directly or through a cached reflective
 * defaults constructor.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier"
)
public class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password", "email",
      "email_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  /**
   * Uses the same String type as stringAdapter but is typed nullable, and the code accepts a null
   * result from it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<LoginRequest>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): LoginRequest {
    var username: String? = null
    var password: String? = null
    var email: String? = null
    var emailCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields clear no mask bit, so bits 0 and 1 stay set. Their absence is caught
        // only after the object ends, through missingProperty.
        0 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        2 -> {
          // An explicit null still clears the bit, so null is passed as given rather than
          // defaulted. The declared default is also null, so the result is the same.
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          emailCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means both optional keys were read. Example: an object with only username and
    // password keeps mask -1. The reflective branch then runs with bits 2 and 3 set, and both
    // optional fields take their null defaults.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LoginRequest(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        email = email,
        emailCode = emailCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      this.constructorRef =
          this.constructorRef ?:
              LoginRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<LoginRequest>
      // Required fields are checked here too, because this branch runs whenever an optional key
      // was absent, even if username or password is also absent.
      return constructorRef!!.newInstance(
          username ?: throw Util.missingProperty("username", "username", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          email,
          emailCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    // Whether a null email is written as null or dropped along with its key depends on the
    // writer's serializeNulls setting.
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("email_code")
    nullableStringAdapter.toJson(writer, value_.emailCode)
    writer.endObject()
  }
}
