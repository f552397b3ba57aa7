package app.entry

import androidx.appcompat.app.AppCompatActivity
import app.banner2.ChannelActionNavigator
import app.navigation2.EntryBlocked

/**
 * What an entry check hands on once it has decided: redirects go through [navigator], a blocked
 * entry goes to [tracker], which finishes it. No file creates one yet.
 */
class EntryGate(val navigator: ChannelActionNavigator, val tracker: BlockedEntryTracker)

/** Finishes a blocked entry: runs [done] when the entry may go on, inside the activity's scope. */
fun interface BlockedEntryTracker {
    suspend fun onBlocked(decision: EntryBlocked, done: () -> Any?, activity: AppCompatActivity)
}
