package app.playback.settings

/** Basic boolean preferences the user can toggle without confirmation. */
data class BasicItem(
    val pref: BasicPreference,
) : PlaybackSettingKey {
    /**
     * Equality comes from pref alone, giving one key per preference.
     */
    override fun toString() = "Basic(pref=$pref)"
}
