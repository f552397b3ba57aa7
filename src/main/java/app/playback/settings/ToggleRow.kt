/*
 * Immutable data for one switch row: its key, title, state and group placement.
 */
package app.playback.settings

import androidx.annotation.StringRes

internal data class ToggleRow(
    val key: PlaybackSettingKey,
    @param:StringRes val titleRes: Int,
    val checked: Boolean,
    val enabled: Boolean,
    val groupPosition: GroupPosition,
) : PlaybackSettingsItem
