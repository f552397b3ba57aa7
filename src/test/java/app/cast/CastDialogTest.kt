package app.cast

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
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
        val dialog = CastDialog(activity, session, activity.lifecycleScope) { dismissals++ }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // A failed play reports through setError; a failed pause leaves the state alone.
        CastStateCallback(session, 1).onCastResult("busy", false)
        CastStateCallback(session, 2).onCastResult("ignored", false)
        assertEquals(CastConnectionState.Error("busy"), session.connectionStateFlow.value)
        CastStateCallback(session, 0).onCastResult(null, true)
        shadowOf(Looper.getMainLooper()).idle()
        val status = dialog.findViewById<TextView>(R.id.cast_status).text.toString()
        assertEquals(activity.getString(R.string.cast_state_playing), status)

        dialog.dismiss()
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
        val registry = fake(org.jupnp.registry.Registry::class.java) { if (it == "getDevices") emptyList<Any>() else null }
        val controlPoint = fake(org.jupnp.controlpoint.ControlPoint::class.java) { null }
        session.upnpService = fake(AndroidUpnpService::class.java) { if (it == "getRegistry") registry else controlPoint }
        session.bound = true
        val sheet = SheetDialog(activity, session, activity.lifecycleScope, {}, {})
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CastConnectionState.Idle, session.connectionStateFlow.value)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.rvCastDevices).visibility)
    }
}
