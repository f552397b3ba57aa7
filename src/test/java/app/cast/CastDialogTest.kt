package app.cast

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cast.dlna.CastStateCallback
import app.cast.dlna.DlnaCastSession
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
