package app.playback.settings

/** What a switch row stands for: a kernel ([KernelItem]), a basic preference ([BasicItem]) or a PiP trigger ([PipItem]). */
sealed interface PlaybackSettingKey
