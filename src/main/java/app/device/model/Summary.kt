/*
 * Wraps the login and playing counts as one device list item.
 */
package app.device.model

data class Summary(val data: DeviceSummaryUiModel) : DeviceListItem
