/*
 * Keeps the session's device map in step with the UPnP registry. Added renderers that have
 * AVTransport are stored under their UDN, removed devices are dropped by UDN, and each change
 * republishes the device list.
 */
package app.cast.dlna

import org.fourthline.cling.model.meta.RemoteDevice
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.registry.DefaultRegistryListener
import org.fourthline.cling.registry.Registry
import timber.log.Timber

class DlnaRegistryListener(
    val session: DlnaCastSession,
) : DefaultRegistryListener() {
    override fun remoteDeviceAdded(registry: Registry, device: RemoteDevice) {
        // Removal needs no such check, because removing an absent UDN leaves the map unchanged.
        if (device.findService(UDAServiceType("AVTransport")) == null) return

        val udn = device.identity.udn.identifierString
        // The name is used only for the log line.
        val name = device.details?.friendlyName?.takeIf { !it.isBlank() } ?: device.displayString

        synchronized(session.lock) { session.remoteDevices[udn] = device }
        session.publishDevices()

        Timber.tag("DlnaCast").d("发现 DLNA 设备：%s", name)
    }

    override fun remoteDeviceRemoved(registry: Registry, device: RemoteDevice) {
        val udn = device.identity.udn.identifierString
        synchronized(session.lock) { session.remoteDevices.remove(udn) }
        session.publishDevices()
    }
}
