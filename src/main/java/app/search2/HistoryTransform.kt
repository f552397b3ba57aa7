/*
 * Acts as a single function object whose behaviour depends on kind. Kind 0 merges the "anon"
 * history scope into the key's scope, and kind 1 drops key from pendingDeleteAll. Kinds 2 and 3
 * test whether a failed rule or a rule search map entry has the id key, and any other kind tests a
 * string for the prefix "key|". The input must have the type its kind expects, or the cast throws.
 */
package app.search2

import app.log.FailedRule
import app.log.RuleSearchEntry
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore

class HistoryTransform(
    private val key: String,
    private val kind: Int,
    private val store: TitleHistoryStore? = null,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 0, the merge, which is the only kind that uses store.
     */
    constructor(key: String, store: TitleHistoryStore) : this(key, 0, store)

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> { val s = it as TitleHistoryStore.State
                val anon = s.entries["anon"].orEmpty()
                when {
                    // With no anonymous entries, the same state comes back unchanged.
                    anon.isEmpty() -> s
                    else -> { val u = (s.entries[key].orEmpty())
                        .associateBy { e -> e.title }.toMutableMap()
                        // Anonymous entries win over older ones of the user scope
                        anon.forEach { a -> val o = u[a.title]
                            // An absent user entry counts as 0, so only a strictly newer anonymous
                            // entry wins. With user 5 and anon 7, the anon copy is kept with the
                            // user's remoteId and is marked pendingSync; equal times keep the
                            // user's entry.
                            when { (o?.updatedAt ?: 0L) < a.updatedAt -> u[a.title] =
                                a.copy(remoteId = o?.remoteId, pendingSync = true) }
                        }
                        // store must be non-null here.
                        s.copy(entries = s.entries - "anon" + (key to store!!.limitEntries(u.values.toList())))
                    }
                }
            }
            1 -> { val s = it as TitleHistoryStore.State; s.copy(pendingDeleteAll = s.pendingDeleteAll - key) }
            2 -> (it as FailedRule).id == key
            3 -> {
                val mapEntry = it as Map.Entry<*, RuleSearchEntry>
                val ruleId = mapEntry.value.ruleId
                ruleId == key }
            else -> (it as String).startsWith("$key|")
        }
    }
}
