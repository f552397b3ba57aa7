package app.playback.settings

import androidx.annotation.StringRes

/** One entry of the playback settings list: a section header or a switch row ([ToggleRow]). */
sealed interface PlaybackSettingsItem

/** Title of a group of rows. */
internal data class SectionHeader(
    @param:StringRes val titleRes: Int,
) : PlaybackSettingsItem
