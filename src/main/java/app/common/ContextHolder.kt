/*
 * Injectable holder for the application Context, which also carries a read-write weak reference
 * slot.
 */
package app.common

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * 持有应用级 Context，并保存一个可读写的弱引用。
 */
class ContextHolder @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * A weak reference does not keep its target alive, so readers must handle a cleared or null
     * value.
     */
    var weakRef: WeakReference<Any>? = null
}
