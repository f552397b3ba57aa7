/*
 * Drives DLNA casting for a player: it opens a device picker, resolves the play URL, sends the URL
 * to the chosen renderer, and tears the session down. showDeviceDialog opens a SheetDialog or
 * PanelDialog whose device clicks lead to startCast. startCast picks a URL and calls connectDevice
 * either directly or after parseUseCase resolves it. connectDevice binds a DlnaRemoteSession on
 * the shared DlnaCastSession, sends SetUriAction, pauses the host and shows a CastDialog 400 ms
 * later. The flags connecting, disconnecting and dialogShown, together with the session's
 * pendingUrl, decide whether restoreControls re-enables gestures, whether CastDialogCallback stops
 * the renderer, and whether release tears down the UPnP service.
 */
package app.cast

import com.pelrarix.bwandroidvideo.R
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import app.cast.dlna.CastServiceContract
import app.cast.dlna.CastStateCallback
import app.cast.dlna.DlnaCastSession
import app.cast.control.DlnaRemoteSession
import app.cast.dlna.SetUriAction
import app.cast.dlna.StopAction
import app.common.helpers.Helpers
import app.common.helpers.ToastHelper
import app.player.PlayerController
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.support.contentdirectory.DIDLParser
import org.fourthline.cling.support.model.DIDLContent
import org.fourthline.cling.support.model.ProtocolInfo
import org.fourthline.cling.support.model.Res
import org.fourthline.cling.support.model.item.VideoItem
import timber.log.Timber

class CastSessionController(private val activity: Activity, val host: PlayerController, private val scope: LifecycleCoroutineScope, private val parseUseCase: PlaySourceResolver, private val playSourceProvider: () -> PlaySourceModel?, val autoDisconnect: Boolean = true, private val castEnabledProvider: () -> Boolean = { false }, private val urlProvider: () -> String? = { null }) {
    // Holds the portrait picker, a SheetDialog opened by showDeviceDialog when not fullscreen. It
    // is cleared by dismissDialogs or by CastDialogCallback mode 0.
    var upnpDialog: SheetDialog? = null
    // Holds the fullscreen picker, which is a PanelDialog. It is cleared by dismissDialogs or by
    // CastDialogCallback mode 1.
    var sheetDialog: PanelDialog? = null
    // Holds the control dialog shown 400 ms after connectDevice. It is cleared by release or by
    // CastDialogCallback mode 2, and while it is set, disconnect proceeds even with no pending
    // device.
    var castDialog: CastDialog? = null
    // Set by showDeviceDialog, and release tears down the DLNA session only when it is true.
    var dialogShown: Boolean = false
    // True from connectDevice, or from the start of a parse in startCast, until the delayed dialog
    // opens or showToast runs. While it is true, restoreControls keeps gestures disabled.
    var connecting: Boolean = false
    var disconnecting: Boolean = false
    // Methods here cast this to DlnaCastSession, so they depend on it being that type.
    val service: CastServiceContract = DlnaCastSession(activity)
    // Each failure (no UPnP service, a device no longer in remoteDevices, or no AVTransport
    // service) only records an error on the session. The host pause, the picker dismissal and the
    // delayed CastDialog below still run in every case.
    fun connectDevice(
        device: CastDevice,
        playUrl: String,
    ) {
        connecting = true
        val session = service as DlnaCastSession
        val upnp = session.upnpService
        if (upnp == null) {
            session.setError("UPnP 未就绪")
        } else {
            // remoteDevices is guarded by session.lock, which is the same lock release holds while
            // clearing it.
            val rd = synchronized(session.lock) {
                session.remoteDevices[device.id]
            }
            if (rd == null) {
                session.setError("设备已离线")
            } else {
                val avTransport = rd.findService(UDAServiceType("AVTransport"))
                if (avTransport == null) {
                    session.setError("设备不支持投屏")
                } else {
                    // RenderingControl may be absent, in which case it is passed on as null.
                    val renderingControl = rd.findService(UDAServiceType("RenderingControl"))
                    session.bindingState = DlnaRemoteSession(
                        upnp.controlPoint,
                        avTransport,
                        renderingControl
                    )
                    // pendingUrl receives the device itself, which makes isConnected true from
                    // this point on.
                    session.pendingUrl.value = device
                    session.connectionState.value = CastConnectionState.Connecting
                    val remote = session.bindingState
                    if (remote != null) {
                        val name = device.name
                        val callback = CastStateCallback(session, 0)
                        // The metadata is a DIDL document describing one http-get video resource
                        // that points at playUrl, and the renderer receives it together with the
                        // URI.
                        var metadata = ""
                        try {
                            val res = Res(ProtocolInfo("http-get:*:video/*:*"), null, playUrl)
                            val item = VideoItem("0", "-1", name ?: "", "", res)
                            val content = DIDLContent()
                            content.addItem(item)
                            metadata = DIDLParser().generate(content)
                        } catch (e: Exception) {
                            // DIDL metadata is optional; the URI is sent with empty metadata instead
                        }
                        remote.controlPoint.execute(
                            SetUriAction(remote, remote.avTransportService, playUrl, metadata, callback)
                        )
                    }
                    Timber.tag("DlnaCast").d("casting to %s: %s", device.name, playUrl)
                }
            }
        }
        // connecting is still true here, so any restoreControls call triggered by closing the
        // pickers leaves gestures disabled.
        host.pause()
        dismissDialogs()
        scope.launch {
            // After 400 ms, connecting is cleared and the CastDialog opens with CastDialogCallback
            // mode 2, which performs the later session reset.
            delay(400)
            connecting = false
            val dialog = CastDialog(activity, service, scope, CastDialogCallback(this@CastSessionController, 2))
            dialog.show()
            castDialog = dialog
        }
    }

    // Does nothing when no control dialog is open and pendingUrl is empty. With a dialog open,
    // dismissing it leaves the reset to CastDialogCallback mode 2. Without one, the session is
    // reset here and gestures are re-enabled.
    fun disconnect() {
        if (castDialog == null && !isConnected()) {
            return
        }
        // Raised until the queued dismiss callbacks have run. CastDialogCallback reads it to skip
        // StopAction and the playback resume.
        disconnecting = true
        dismissDialogs()
        val dialog = castDialog
        if (dialog != null) {
            dialog.dismiss()
        } else {
            val session = service as DlnaCastSession
            session.bindingState = null
            session.pendingUrl.value = null
            session.connectionState.value = CastConnectionState.Idle
            host.setGesturesEnabled(true)
        }
        // The flag is cleared in a posted message, so it drops only after messages already queued
        // on the main looper have run.
        Handler(Looper.getMainLooper()).post { disconnecting = false }
    }

    // Closes only the two pickers and leaves castDialog open.
    fun dismissDialogs() {
        upnpDialog?.dismiss()
        upnpDialog = null
        sheetDialog?.dismiss()
        sheetDialog = null
    }

    // Returns early when neither picker is open. Otherwise it closes the pickers and performs the
    // same restore as CastDialogCallback mode 0.
    fun handleSessionEnded() {
        if (upnpDialog == null && sheetDialog == null) {
            return
        }
        dismissDialogs()
        if (autoDisconnect) {
            host.setOrientationDetection(true)
        }
        restoreControls()
    }

    // "Connected" means pendingUrl holds a device, independent of connectionState.
    fun isConnected(): Boolean = (service as DlnaCastSession).pendingUrl.value != null

    // Closes every dialog, but tears down the DLNA session only if showDeviceDialog has run. Each
    // risky step (stop, listener removal, unbind, lock release) is wrapped in runCatching, so a
    // failure in one does not skip the rest. The session always ends Idle with an empty device
    // list.
    fun release() {
        dismissDialogs()
        castDialog?.dismiss()
        castDialog = null
        if (dialogShown) {
            val session = service as DlnaCastSession
            runCatching {
                val remote = session.bindingState
                if (remote != null) {
                    remote.controlPoint.execute(
                        StopAction(remote.avTransportService, DlnaRemoteSession.DEFAULT_CALLBACK)
                    )
                }
            }
            session.bindingState = null
            runCatching {
                session.upnpService?.registry?.removeListener(session.registryListener)
            }
            // bound is reset even if unbindService throws, so a later release does not try to
            // unbind again.
            if (session.bound) {
                runCatching {
                    session.appContext.unbindService(session.upnpConnection)
                }
                session.bound = false
            }
            session.upnpService = null
            runCatching {
                // The multicast lock is released only while it is held.
                val lock = session.multicastLock.value
                if (lock != null && lock.isHeld) {
                    session.multicastLock.value?.release()
                }
            }
            synchronized(session.lock) {
                session.remoteDevices.clear()
            }
            session.devicesFlowState.value = emptyList()
            session.pendingUrl.value = null
            session.connectionState.value = CastConnectionState.Idle
        }
    }

    // When castEnabledProvider is true, the URL from urlProvider is cast as is. Otherwise the
    // host's current URL is used: a null or blank URL does nothing, a missing play source casts
    // the URL directly, and an existing play source first goes through parseUseCase, whose
    // Playable result supplies the URL.
    fun startCast(device: CastDevice) {
        if (castEnabledProvider()) {
            val url = urlProvider()
            if (url != null) {
                connectDevice(device, url)
            } else {
                showToast(R.string.cast_not_connected, null)
            }
        } else {
            val currentUrl = host.currentUrl
            if (currentUrl != null && !currentUrl.isBlank()) {
                val playSource = playSourceProvider()
                if (playSource == null) {
                    connectDevice(device, currentUrl)
                    return
                }
                // Raised before the async resolve so that restoreControls keeps gestures disabled,
                // and it is cleared later by connectDevice or showToast.
                connecting = true
                scope.launch {
                    when (val result = parseUseCase.resolve(playSource, currentUrl)) {
                        is Playable -> connectDevice(device, result.url)
                        ParseCancelled -> showToast(R.string.cast_parse_cancelled, null)
                        is ParseFailed -> showToast(R.string.cast_parse_failed, result.message)
                    }
                }
            }
        }
    }

    // Non-blank detail text takes priority over the string resource; for example, a ParseFailed
    // message replaces cast_parse_failed. It clears connecting first so that the closing
    // restoreControls can re-enable gestures.
    private fun showToast(resId: Int, detail: String?) {
        connecting = false
        val context = activity
        val message = if (detail != null && !detail.isBlank()) {
            detail
        } else {
            context.getString(resId)
        }
        val toastView = LayoutInflater.from(context).inflate(R.layout.item_custom_toast, null, false)
        val toastText = toastView.findViewById<TextView>(R.id.toastTextView)
        toastText.text = message
        val bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.toast_bottom_margin)
        val toast = Toast(context.applicationContext)
        toast.view = toastView
        Helpers.showToast(toast, 0, 81, 0, bottomMargin)
        restoreControls()
    }

    // Gestures come back only when there is no pending device and no connect in progress. For
    // example, after connectDevice sets pendingUrl, gestures stay off until disconnect or
    // CastDialogCallback mode 2 clears it.
    fun restoreControls() {
        if (!isConnected() && !connecting) {
            host.setGesturesEnabled(true)
        }
    }

    // Shows a toast and returns when casting is enabled but urlProvider has no URL. Otherwise it
    // hides the player controls, disables gestures, and opens a PanelDialog in fullscreen or a
    // SheetDialog otherwise. Only the sheet turns orientation detection off, and only callback
    // mode 0 turns it back on.
    fun showDeviceDialog() {
        if (castEnabledProvider() && urlProvider() == null) {
            ToastHelper.show(activity, R.string.cast_not_connected)
            return
        }
        dialogShown = true
        host.controller.player.setControlsVisible(false)
        host.setGesturesEnabled(false)
        if (host.controller.isFullscreen) {
            val panelDialog =
                PanelDialog(activity, service, scope, CastDeviceClickListener(this, 1), CastDialogCallback(this, 1))
            panelDialog.show()
            sheetDialog = panelDialog
        } else {
            host.setOrientationDetection(false)
            val sheetDialog =
                SheetDialog(activity, service, scope, CastDeviceClickListener(this, 0), CastDialogCallback(this, 0))
            sheetDialog.show()
            upnpDialog = sheetDialog
        }
    }
}
