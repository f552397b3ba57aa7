/*
 * Maps each Preferences snapshot to a Boolean and passes it downstream: kind 0 reads the accepted
 * key, and any other kind reads the decided key.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConsentAcceptedFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val keys: ConsentPreferences,
    private val kind: Int
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val key = if (kind == 0) keys.acceptedKey else keys.decidedKey
        // A missing key counts as false.
        val flag = (value as Preferences)[key] == true
        downstream.emit(flag)
    }
}
