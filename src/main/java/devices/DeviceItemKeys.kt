package devices

import app.device.model.DeviceItem
import app.device.model.DeviceListItem
import app.device.model.HeaderItem
import app.device.model.SectionTitle
import app.device.model.StatusItem
import app.device.model.SummaryItem

/** 按 item 类型给出稳定 key，给 DiffUtil 判同。 */
object DeviceItemKeys {
    /**
     * Assumes one header, status and summary per list; titles differ by titleRes, devices by
     * deviceId.
     */
    fun keyOf(item: DeviceListItem): String = when (item) {
        is HeaderItem     -> "header"
        is StatusItem     -> "status"
        is SectionTitle   -> "section:${item.titleRes}"
        is SummaryItem    -> "summary"
        is DeviceItem     -> "device:${item.row.deviceId}"
    }
}
