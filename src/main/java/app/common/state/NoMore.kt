/*
 * Load state that holds an optional string resource for the footer text.
 */
package app.common.state

import androidx.annotation.StringRes

data class NoMore(
    @StringRes val textRes: Int?
) : LoadState
