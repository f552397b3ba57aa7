/*
 * Converts InviteBindRequest to and from a JSON object with the keys invite_code and bind_source.
 * While reading, a bit mask records whether bind_source appeared. If it did, the primary
 * constructor is used; if not, a cached reflective defaults constructor builds the object.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class InviteBindRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InviteBindRequest>() {
    /**
     * Key order fixes what selectName returns: 0 for invite_code, 1 for bind_source, -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invite_code", "bind_source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "inviteCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bindSource")

    @Volatile
    private var constructorRef: Constructor<InviteBindRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InviteBindRequest)"

    override fun fromJson(reader: JsonReader): InviteBindRequest {
        var inviteCode: String? = null
        var bindSource: String? = null
        // A bit still set at the end tells the defaults constructor to use that parameter's
        // declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the non-null invite_code fails at once.
                    inviteCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inviteCode", "invite_code", reader)
                }

                1 -> {
                    bindSource = nullableStringAdapter.fromJson(reader)
                    // -1 and 0xfffffffd clears only bit 1, which marks bindSource as supplied even
                    // when its value is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bind_source was read; a missing invite_code still throws missingProperty
        // on either path.
        if (mask0 == 0xfffffffd.toInt()) {
            return InviteBindRequest(
                inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode", "invite_code",
                    reader),
                bindSource = bindSource,
            )
        }
        // The constructor is looked up once and cached; concurrent first calls may each do the
        // lookup.
        val localConstructor = constructorRef ?: InviteBindRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: with mask -1, bit 1 is still set, so bindSource takes its default null; the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            inviteCode ?: throw Util.missingProperty("inviteCode", "invite_code", reader),
            bindSource,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InviteBindRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invite_code")
        stringAdapter.toJson(writer, value_.inviteCode)
        writer.name("bind_source")
        nullableStringAdapter.toJson(writer, value_.bindSource)
        writer.endObject()
    }
}
