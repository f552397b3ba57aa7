/*
 * Reads and writes TitleHistoryStore.State as a JSON object with the keys entries,
 * pendingRemoteDeletes and pendingDeleteAll. Each value goes through a nested adapter that Moshi
 * supplies when this adapter is built. fromJson records in a bitmask which keys appeared. When all
 * three appear it calls the plain constructor; otherwise it calls a cached reflective constructor
 * that takes the mask, so that absent parameters get their defaults. toJson writes all three keys
 * in one fixed order.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TitleHistoryStore_StateJsonAdapter(moshi: Moshi) : JsonAdapter<TitleHistoryStore.State>() {
    /**
     * The indexes here match the when branches in fromJson: 0 is entries, 1 is
     * pendingRemoteDeletes and 2 is pendingDeleteAll, so reordering these names means changing
     * those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("entries", "pendingRemoteDeletes", "pendingDeleteAll")

    private val mapOfStringListOfEntryAdapter: JsonAdapter<Map<String,
        List<TitleHistoryStore.Entry>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Types.newParameterizedType(MutableList::class.java, TitleHistoryStore.Entry::class.java)),
        emptySet(), "entries")

    private val mapOfStringListOfIntAdapter: JsonAdapter<Map<String, List<Int>>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType)), emptySet(),
        "pendingRemoteDeletes")

    private val setOfStringAdapter: JsonAdapter<Set<String>> =
        moshi.adapter(Types.newParameterizedType(MutableSet::class.java, String::class.java),
        emptySet(), "pendingDeleteAll")

    /**
     * Caches the reflective default-argument constructor after its first lookup; it is volatile so
     * a lookup done on one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<TitleHistoryStore.State>? = null

    /**
     * A capacity of 45 is the exact length of GeneratedJsonAdapter(TitleHistoryStore.State).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TitleHistoryStore.State").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleHistoryStore.State {
        var entries: Map<String, List<TitleHistoryStore.Entry>>? = null
        var pendingRemoteDeletes: Map<String, List<Int>>? = null
        var pendingDeleteAll: Set<String>? = null
        // Bit i stays set while field i is missing, and each key that is read clears its own bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to a default, unlike a key
                    // that is absent.
                    entries = mapOfStringListOfEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries", "entries", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    pendingRemoteDeletes = mapOfStringListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingRemoteDeletes",
                            "pendingRemoteDeletes", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    pendingDeleteAll = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingDeleteAll", "pendingDeleteAll", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 has bits 0 to 2 cleared, meaning all three keys were read. For example, input
        // with only entries leaves the mask at 0xFFFFFFFE, so the else branch runs with bits 1 and
        // 2 set.
        if (mask == 0xFFFFFFF8.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return TitleHistoryStore.State(entries as Map<String, List<TitleHistoryStore.Entry>>,
                    pendingRemoteDeletes as Map<String, List<Int>>, pendingDeleteAll as Set<String>)
        } else {
            // The synthetic constructor takes the three values, the mask and a marker; each set
            // bit tells it to use the declared default in place of the null passed for that
            // parameter.
            val localConstructor: Constructor<TitleHistoryStore.State> = this.constructorRef ?: TitleHistoryStore.State::class.java.getDeclaredConstructor(Map::class.java,
                    Map::class.java, Set::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(entries, pendingRemoteDeletes, pendingDeleteAll,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TitleHistoryStore.State?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entries")
        mapOfStringListOfEntryAdapter.toJson(writer, value_.entries)
        writer.name("pendingRemoteDeletes")
        mapOfStringListOfIntAdapter.toJson(writer, value_.pendingRemoteDeletes)
        writer.name("pendingDeleteAll")
        setOfStringAdapter.toJson(writer, value_.pendingDeleteAll)
        writer.endObject()
    }
}
