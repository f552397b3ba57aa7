/*
 * Runs the given action on every ON_START of the observed lifecycle, not only the first.
 */
package app.proxy

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ProxyStartObserver(
    private val action: Function0<Any?>
) : DefaultLifecycleObserver {
    public override fun onStart(owner: LifecycleOwner) {
        action.invoke()
    }
}
