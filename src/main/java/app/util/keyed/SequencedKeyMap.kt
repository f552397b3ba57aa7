/*
 * Plays two roles: built with no arguments it owns an insertion-ordered map from key to sequence
 * number, and each instance returned by addEntry pairs a key with the number it was given.
 * removeIfMatches deletes a key only while its stored number still equals the entry's. When used
 * as a FailureListener, store holds an AdListenerHub instead, and counter is passed to every
 * listener.
 */
package app.util.keyed

import app.ads.AdListenerHub
import play.api.client.ApiStatusException
import tasks.FailureListener
import java.io.Serializable

class SequencedKeyMap(
    val store: Any,
    var counter: Long
) : FailureListener {

    constructor() : this(LinkedHashMap<Any, Long>(), 0L)

    fun drainKeys(): Set<Any> {
        val map = store as LinkedHashMap<Any, Long>
        // Copied before clearing, so the returned set does not change when the map does.
        val keys = map.keys.toSet()
        map.clear()
        return keys
    }

    fun removeIfMatches(entry: SequencedKeyMap): Boolean {
        val map = store as LinkedHashMap<Any, Long>
        val stored = map[entry.store]
        if (stored != null && stored == entry.counter) {
            map.remove(entry.store)
            return true
        }
        return false
    }

    fun addEntry(serializable: Serializable): SequencedKeyMap? {
        val map = store as LinkedHashMap<Any, Long>
        // A key that is already present gets no new number and leaves the counter unchanged.
        if (map.containsKey(serializable)) {
            return null
        }
        // Numbers only grow, starting at 1 for the first addition, so a key that is removed and
        // added again gets a fresh number that an old entry cannot match.
        counter += 1L
        val entry = SequencedKeyMap(serializable, counter)
        map.put(serializable, counter)
        return entry
    }

    override fun onFailure(e: Exception) {
        // 13 is used when the failure carries no status code of its own
        val error = if (e is ApiStatusException) e.status.statusCode else 13
        val observer = store as AdListenerHub
        val dispatch = observer.delegate as ControlEvent
        val listeners = dispatch.callbacks.listeners
        for (listener in listeners) {
            // Every listener receives the same counter and error code, with null as the third
            // value.
            listener.onResult(counter, error, null)
        }
    }
}
