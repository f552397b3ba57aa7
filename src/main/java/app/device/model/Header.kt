/*
 * Wraps the account header model as one device list item.
 */
package app.device.model

data class Header(val data: DeviceAccountHeaderUiModel) : DeviceListItem
