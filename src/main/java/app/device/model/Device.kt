/*
 * Wraps one device row model so it can appear as a device list item.
 */
package app.device.model

data class Device(val data: DeviceRowUiModel) : DeviceListItem
