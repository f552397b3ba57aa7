/*
 * Holds a host, an integer code and two Any? slots whose meaning depends on the constructor used.
 * Each method casts them back to the types it expects, so calling a method on an object built by
 * another constructor fails with ClassCastException. The FrameLayout form backs obtainGradientBar,
 * which creates and caches one gradient bar. The l0_2 form backs onSuccess, which adds listeners
 * to source.a and, when source.b is present, adds callbacks to source.b.b, with code choosing
 * which ones.
 */
package animation

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.FrameLayout
import checks.KeyValidator
import com.pelrarix.bwandroidvideo.R
import com.google.android.gms.internal.cast.C0_2
import com.google.android.gms.internal.cast.F0_2
import com.google.android.gms.internal.cast.l0_2
import com.google.android.gms.internal.cast.v_2
import com.google.android.gms.internal.cast.w_2
import continuation.Continuation2
import kotlinx.coroutines.flow.Flow as DataStoreHandle
import listeners.SuccessListener
import session.SessionImpl
import storage.StorageEntry

class SuccessCallback : SuccessListener {
    val host: Any?
    var code: Int = 0
    var state: Any? = null
    var extra: Any? = null

    constructor(source: l0_2, name: String, mode: Int, preferences: SharedPreferences) {
        this.host = source
        this.state = name
        this.code = mode
        this.extra = preferences
    }

    constructor(frameLayout: FrameLayout) { this.host = frameLayout }

    constructor(code: Int, continuation: Continuation2, entry: StorageEntry, handle: DataStoreHandle<*>) {
        this.host = handle
        this.code = code
        this.state = entry
        this.extra = continuation
    }

    // Lazily adds the gradient bar to the host layout, offset by the extra height in code
    fun obtainGradientBar(): GradientBarView {
        // The first call creates the bar at full width (-1) and content_edge plus code pixels
        // tall; with the FrameLayout constructor code stays 0. The view is cached in state, so
        // later calls return the same one.
        var result = this.state
        if (result == null) {
            val frameLayout = this.host as FrameLayout
            val view2 = GradientBarView(frameLayout.context)
            frameLayout.addView(view2, FrameLayout.LayoutParams(-1,
                frameLayout.resources.getDimensionPixelSize(R.dimen.content_edge) + this.code))
            this.state = view2
            return view2
        }
        return result as GradientBarView
    }

    public override fun onSuccess(obj: Any?) {
        val bundle = obj as Bundle?
        var source = this.host as l0_2
        var manager = source.a
        KeyValidator.checkNotNull(manager)
        val string: String = this.state as String
        var i = this.code
        val callbacks = source.b
        // Code picks the registrations: 3 adds only the SessionImpl one, 1 only the F0_2 one, 2
        // both, and any other value none.
        if (i == 3 || i == 2) {
            val sessionImpl = SessionImpl(source, source.c, string)
            manager.addListener(v_2(sessionImpl, 2))
            if (callbacks != null) {
                val callback = C0_2(sessionImpl, 1).also {
                    w_2.g.debug("register callback = %s", *arrayOf(it))
                }
                KeyValidator.checkMainThread("Must be called from the main thread.")
                callbacks.b.add(callback)
            }
        }
        if (i != 1 && i != 2)
            return
        val f02 = F0_2(this.extra as SharedPreferences, source, source.c, bundle, string)
        manager.addListener(v_2(f02, 1))
        // Without callbacks, only the manager listener is added.
        callbacks ?: return
        val callback = C0_2(f02, 0).also {
            w_2.g.debug("register callback = %s", *arrayOf(it))
        }
        KeyValidator.checkMainThread("Must be called from the main thread.")
        callbacks.b.add(callback)
    }
}
