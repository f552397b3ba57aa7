/*
 * Tests BasePresenter's attach and detach cycle using a minimal View interface and a Presenter
 * subclass that records in calls whether view is set inside each hook. The order matters: attach
 * comes before any work is launched on scope, and detach cancels that work while leaving scope
 * able to start new coroutines.
 */
package app.ui.presenter

import android.os.Looper
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base every screen presenter extends: binding the view and the coroutines tied to it. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {
    interface View : BaseView

    class Presenter : BasePresenter<View>() {
        val calls = mutableListOf<String>()

        override fun onAttach() {
            calls += "attach:${view != null}"
        }

        override fun onDetach() {
            calls += "detach:${view != null}"
        }
    }

    @Test
    fun detachCancelsRunningWorkAndDropsTheViewButTheScopeStaysUsable() {
        val presenter = Presenter()
        val view = object : View {}
        presenter.attach(view)
        assertSame(view, presenter.view)
        val running = presenter.scope.launch { awaitCancellation() }
        // Running the pending main-looper tasks starts the coroutine, so detach cancels a job that
        // is already running.
        shadowOf(Looper.getMainLooper()).idle()

        presenter.detach()

        assertTrue(running.isCancelled)
        assertNull(presenter.view)
        // onDetach still sees the view; it is dropped afterwards.
        assertEquals(listOf("attach:true", "detach:true"), presenter.calls)
        var ranAfterDetach = false
        presenter.scope.launch { ranAfterDetach = true }
        // The new launch completes after idling, which shows that detach cancelled the running
        // work but not the scope itself.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ranAfterDetach)
    }
}
