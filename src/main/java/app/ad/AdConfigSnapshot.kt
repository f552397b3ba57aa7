package app.ad

/** A config source bundled with the app, merged under the remote one by [AdConfigMerger]. */
interface AdConfigSnapshot
