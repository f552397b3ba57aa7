package app.device.model

/**
 * One entry of the device page's flat list.
 */
sealed interface DeviceListItem
