/*
 * Kind of each managed device, one of four fixed categories.
 */
package com.pelrarix.bwandroidvideo.core.model.device

/** 设备类型。 */
enum class ManagedDeviceType {
    PHONE,
    TABLET,
    COMPUTER,
    TV,
}
