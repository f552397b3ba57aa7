package app.cast.dlna

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import org.fourthline.cling.android.AndroidUpnpService

/**
 * Connection to the UPnP service: once bound, the session gets the service, listens to its
 * registry and runs a search that was waiting for the connection.
 */
class KernelToggleAction(private val session: DlnaCastSession) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = binder as? AndroidUpnpService ?: return
        session.upnpService = service
        service.registry.addListener(session.registryListener)
        if (session.searchPending) {
            session.search2()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        session.upnpService = null
    }
}
