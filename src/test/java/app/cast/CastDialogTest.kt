/*
 * Three Robolectric tests on a DlnaCastSession built from a real AppCompatActivity, each idling
 * the main looper after a dialog is shown. The first test feeds results through CastStateCallback
 * with different action codes. It checks connectionStateFlow and the status text, then checks that
 * two dismisses run the callback once. The second gives the session a proxy UPnP service with an
 * empty registry and checks that the device list shows while the state stays Idle. The third wraps
 * a recording control point in a DlnaRemoteSession and checks the SetVolume request sent when the
 * volume bar is released.
 */
package app.cast

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cast.control.DlnaRemoteSession
import app.cast.dlna.CastStateCallback
import app.cast.dlna.DlnaCastSession
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import org.fourthline.cling.android.AndroidUpnpService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder
import org.jupnp.controlpoint.ActionCallback
import org.jupnp.model.types.UnsignedIntegerTwoBytes
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl
import java.lang.reflect.Proxy

/** The cast dialog follows the session's state, and its dismiss callback runs once. */
@RunWith(RobolectricTestRunner::class)
class CastDialogTest {

    @Test
    fun statusFollowsTheRendererAndDismissNotifiesOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppCompat_FullScreen)
        val session = DlnaCastSession(activity)
        var dismissals = 0
        // The trailing lambda is the dismiss callback whose calls are counted.
        val dialog = CastDialog(activity, session, activity.lifecycleScope) { dismissals++ }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // A failed play reports through setError; a failed pause leaves the state alone.
        CastStateCallback(session, 1).onCastResult("busy", false)
        // A failure with code 2 leaves Error("busy") unchanged, as the next assertion confirms.
        CastStateCallback(session, 2).onCastResult("ignored", false)
        assertEquals(CastConnectionState.Error("busy"), session.connectionStateFlow.value)
        // Success with code 0 moves the status text to cast_state_playing.
        CastStateCallback(session, 0).onCastResult(null, true)
        shadowOf(Looper.getMainLooper()).idle()
        val status = dialog.findViewById<TextView>(R.id.cast_status).text.toString()
        assertEquals(activity.getString(R.string.cast_state_playing), status)

        dialog.dismiss()
        // The second dismiss must not call back again.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissals)
    }

    @Test
    fun deviceSheetShowsTheListOnceTheSearchStarts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val session = DlnaCastSession(activity)
        // The bound UPnP service (the LAN edge): an empty registry and a control point that searches.
        fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
        // The registry answers getDevices with an empty list and returns null for everything else.
        val registry = fake(org.jupnp.registry.Registry::class.java) { if (it == "getDevices") emptyList<Any>() else null }
        val controlPoint = fake(org.jupnp.controlpoint.ControlPoint::class.java) { null }
        // getRegistry returns the fake registry; every other method returns the control point.
        session.upnpService = fake(AndroidUpnpService::class.java) { if (it == "getRegistry") registry else controlPoint }
        session.bound = true
        val sheet = SheetDialog(activity, session, activity.lifecycleScope, {}, {})
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()

        // Starting the search leaves the state Idle, and the list is visible even though it is
        // empty.
        assertEquals(CastConnectionState.Idle, session.connectionStateFlow.value)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.rvCastDevices).visibility)
    }

    @Test
    fun volumeBarSendsTheRendererItsVolumeOnRelease() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val session = DlnaCastSession(activity)
        // The bound renderer (the LAN edge): a control point that keeps what it is asked to send.
        val sent = ArrayList<ActionCallback>()
        // Keeps every ActionCallback passed to execute and returns null for all calls.
        val controlPoint = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(org.jupnp.controlpoint.ControlPoint::class.java)) { _, m, args ->
            if (m.name == "execute") sent += args[0] as ActionCallback
            null
        } as org.jupnp.controlpoint.ControlPoint
        // Reads the annotated jUPnP rendering control class into a local service that has the
        // SetVolume action.
        val rendering = AnnotationLocalServiceBinder().read(AbstractAudioRenderingControl::class.java)
        // The same service object is passed for both service arguments.
        session.bindingState = DlnaRemoteSession(controlPoint, rendering, rendering)
        val dialog = CastDialog(activity, session, activity.lifecycleScope) {}
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        val bar = dialog.findViewById<SeekBar>(R.id.seek_bar)
        bar.progress = 30
        // Calls the listener directly, as releasing the thumb would.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        val invocation = sent.single().actionInvocation
        assertEquals("SetVolume", invocation.action.name)
        // DesiredVolume carries the bar's progress, 30, as an UnsignedIntegerTwoBytes.
        assertEquals(30L, (invocation.getInput("DesiredVolume").value as UnsignedIntegerTwoBytes).value)
    }
}
