/*
 * Shows the loaded ad config as prefixed text in the activity's status view.
 */
package app.adtest.ui

import com.pelrarix.bwandroidvideo.ui.feature.settings.adtest.AdTestActivity

class AdConfigLoader(
    private val activity: AdTestActivity,
    private val prefix: String,
) {
    suspend fun load() {
        val config = activity.adManager.loadConfig()
        // A null config or slot map prints "(none)"; an empty slot map prints nothing under slots.
        val slots = config?.slots?.entries?.joinToString("\n", transform = { "  ${it.key} -> on=${it.value.on} adId=${it.value.adId}" }) ?: "  (none)"
        activity.statusView.text = "${prefix}config.enabled = ${config?.enabled}\nmediaId = ${config?.mediaId}\nslots:\n$slots"
    }
}
