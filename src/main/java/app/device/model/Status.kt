/*
 * Wraps the account status model as one device list item.
 */
package app.device.model

data class Status(val data: DeviceAccountStatusUiModel) : DeviceListItem
