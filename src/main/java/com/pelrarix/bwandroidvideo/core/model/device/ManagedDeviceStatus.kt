/*
 * Online state of a managed device; hasOtherDevices counts every value except CURRENT.
 */
package com.pelrarix.bwandroidvideo.core.model.device

/** 设备在线状态。 */
enum class ManagedDeviceStatus {
    CURRENT,
    ONLINE,
    OFFLINE,
}
