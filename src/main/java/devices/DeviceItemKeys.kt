/*
 * Gives each list item a string identity. Header, status and summary get fixed keys, section
 * titles are keyed by their title resource, and devices by their device id.
 */
package devices

import app.device.model.Device
import app.device.model.DeviceListItem
import app.device.model.Header
import app.device.model.SectionTitle
import app.device.model.Status
import app.device.model.Summary

/** 按 item 类型给出稳定 key，给 DiffUtil 判同。 */
object DeviceItemKeys {
    /**
     * Two Device items with the same deviceId, such as "device:42", count as one entry even when
     * their other fields differ, so the change becomes a rebind rather than a remove and insert.
     */
    fun keyOf(item: DeviceListItem): String = when (item) {
        is Header     -> "header"
        is Status     -> "status"
        is SectionTitle   -> "section:${item.titleRes}"
        is Summary    -> "summary"
        is Device     -> "device:${item.data.deviceId}"
    }
}
