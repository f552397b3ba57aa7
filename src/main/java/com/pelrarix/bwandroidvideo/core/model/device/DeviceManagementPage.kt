/*
 * Holds the account, login and playing counts, and the device list for the device management page.
 */
package com.pelrarix.bwandroidvideo.core.model.device

data class DeviceManagementPage(
    val account: DeviceAccountInfo,
    val statusText: String?,
    val statusDesc: String?,
    val loginCount: Int,
    val maxDeviceCount: Int,
    val playingCount: Int?,
    val devices: List<ManagedDevice>,
) {
    /**
     * True when any device's status is not CURRENT; an empty list gives false.
     */
    val hasOtherDevices: Boolean
        get() = devices.any { it.status != ManagedDeviceStatus.CURRENT }
}
