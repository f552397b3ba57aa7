package app.playback.settings

/**
 * A row switch's change listener: [kind] 0 hands the kernel key to the kernel handler, 1 the basic
 * preference to the basic handler, and any other kind the PiP trigger to the PiP handler.
 */
internal class SwitchChangeHandler(
    private val adapter: PlaybackSettingsAdapter,
    private val key: PlaybackSettingKey,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (kind) {
            0 -> adapter.kernelHandler(key as KernelItem, checked)
            1 -> adapter.basicHandler((key as BasicItem).pref, checked)
            else -> adapter.pipHandler((key as PipItem).pip, checked)
        }
    }
}
