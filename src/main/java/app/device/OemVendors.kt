package app.device

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class OemVendors @Inject constructor(
    @ApplicationContext val context: Context,
    val props: DeviceInfoSource,
) {
    companion object {
        /**
         * All entries are lowercase, so compare them against a lowercased value.
         */
        val vendorNames = listOf("oneplus", "oppo", "realme", "oplus")
    }
}
