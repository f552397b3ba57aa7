/*
 * Reports each scroll to owner.listener as scrollY and its change from oldScrollY. For example,
 * 300 after 250 gives 50.
 */
package app.h5.deferred

import android.view.View

class ScrollChangeForwarder(private val owner: WebViewHost) : View.OnScrollChangeListener {
    override fun onScrollChange(scrollView: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        owner.listener?.onProgress(scrollY, scrollY - oldScrollY)
    }
}
