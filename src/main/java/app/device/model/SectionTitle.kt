package app.device.model

import androidx.annotation.StringRes

/**
 * Section heading of the device list; titleRes is the heading's string.
 */
data class SectionTitle(@StringRes val titleRes: Int) : DeviceListItem
