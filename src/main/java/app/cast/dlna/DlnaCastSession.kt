/*
 * Finds DLNA renderers that offer AVTransport and exposes them as a StateFlow of CastDevice, along
 * with a connection-state flow. connect() sets Searching and takes a Wi-Fi multicast lock. If the
 * UPnP service is not bound yet, it binds it and marks a search as owed; otherwise it searches at
 * once. search2 rebuilds remoteDevices from the registry and publishes it. DlnaRegistryListener
 * then adds and removes entries in that same map. remoteDevices is touched from several threads,
 * so every access goes through lock.
 */
package app.cast.dlna

import app.cast.control.DlnaRemoteSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import com.pelrarix.bwandroidvideo.core.model.casting.CastDeviceKind
import com.pelrarix.bwandroidvideo.data.casting.cling.DlnaUpnpService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.fourthline.cling.android.AndroidUpnpService
import org.fourthline.cling.model.meta.RemoteDevice
import org.fourthline.cling.model.types.UDAServiceType
import timber.log.Timber

class DlnaCastSession(context: Activity) : CastServiceContract {

    val appContext: Context = context.applicationContext

    var upnpService: AndroidUpnpService? = null
    var bound = false
    var searchPending = false

    var bindingState: DlnaRemoteSession? = null

    val devicesFlowState = MutableStateFlow<List<CastDevice>>(emptyList())
    val devices = devicesFlowState.asStateFlow()

    val connectionState = MutableStateFlow<CastConnectionState>(CastConnectionState.Idle)
    val connectionStateFlow = connectionState.asStateFlow()

    val pendingUrl = MutableStateFlow<CastDevice?>(null)
    val pendingUrlFlow = pendingUrl.asStateFlow()
    val lock = Any()
    val remoteDevices = LinkedHashMap<String, RemoteDevice>()

    val multicastLock = lazy {
        (appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
            ?.createMulticastLock("DlnaCast")
            ?.apply { setReferenceCounted(false) }
    }

    val registryListener = DlnaRegistryListener(this)

    /**
     * Passed to bindService as the service connection.
     */
    val upnpConnection = KernelToggleAction(this)

    fun search2() {
        searchPending = false
        // Clearing searchPending first means a run that finds the service leaves it false, and
        // only the null case sets it again.
        val service = upnpService ?: run {
            // Search again once the service is connected
            searchPending = true
            return
        }
        loadRemoteDevices(service)
        service.controlPoint.search()
        // The search is under way: the sheet shows the devices known so far and adds those found.
        connectionState.compareAndSet(CastConnectionState.Searching, CastConnectionState.Idle)
        Timber.tag("DlnaCast").d("已发起 DLNA 设备搜索")
    }

    fun setError(message: String) {
        connectionState.value = CastConnectionState.Error(message)
    }

    fun publishDevices() {
        // The map is copied under the lock so that mapping and flow emission run outside it while
        // listener callbacks may still change the map.
        val snapshot = synchronized(lock) { remoteDevices.values.toList() }
        val result = ArrayList<CastDevice>(snapshot.size)
        for (device in snapshot) {
            // A missing or blank friendly name, for example "  ", falls back to displayString.
            val name = device.details?.friendlyName?.takeIf { !it.isBlank() } ?: device.displayString
            result += CastDevice(
                id = device.identity.udn.identifierString,
                name = name,
                kind = CastDeviceKind.fromName(name),
            )
        }
        devicesFlowState.value = result
    }

    fun connect() {
        connectionState.value = CastConnectionState.Searching
        runCatching {
            // runCatching swallows failures from acquiring the lock, and the lazy value is null
            // when no WifiManager is available. Because the lock is not reference counted, one
            // release frees it however many times it was taken.
            multicastLock.value?.takeIf { !it.isHeld }?.acquire()
        }

        if (!bound) {
            // bound holds bindService's result, so a failed bind is retried on the next connect.
            bound = appContext.bindService(
                Intent(appContext, DlnaUpnpService::class.java),
                upnpConnection,
                Context.BIND_AUTO_CREATE,
            )
            // searchPending is set whether or not binding succeeded.
            searchPending = true
            Timber.tag("DlnaCast").d("已绑定 DLNA 服务：%s", bound)
        } else {
            search2()
        }
    }

    /**
     * Clearing before refilling drops devices that have left the registry. Keying by UDN makes
     * duplicates collapse into one entry.
     */
    fun loadRemoteDevices(service: AndroidUpnpService) {
        synchronized(lock) {
            remoteDevices.clear()
            for (device in service.registry.devices) {
                // Local devices, and remote ones without an AVTransport service, are skipped.
                if (device is RemoteDevice && device.findService(UDAServiceType("AVTransport")) != null) {
                    remoteDevices[device.identity.udn.identifierString] = device
                }
            }
        }
        publishDevices()
    }

}
