package app.util.keyed

import app.ads.AdListenerHub
import play.api.client.ApiStatusException
import tasks.FailureListener

// SequencedKeyMap's failure-listener member that R8 merged in from Play services (a request
// tracker telling its callbacks a request failed). Nothing in the app registers a SequencedKeyMap
// as a FailureListener, and the tracker it copies is not rebuilt, so it is kept apart and
// SequencedKeyMap does not wait on it.

fun SequencedKeyMap.onFailure(e: Exception) {
    // 13 is used when the failure carries no status code of its own
    val error = if (e is ApiStatusException) e.status.statusCode else 13
    // Here store holds an AdListenerHub, not a map, and counter is passed as the first
    // argument to every listener.
    val observer = store as AdListenerHub
    val dispatch = observer.delegate as ControlEvent
    val listeners = dispatch.callbacks.listeners
    for (listener in listeners) {
        listener.onResult(counter, error, null)
    }
}
