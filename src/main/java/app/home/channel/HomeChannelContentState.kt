/*
 * Bundles a nullable top-darkness flag, an at-top flag and a scroll offset.
 */
package app.home.channel

internal data class HomeChannelContentState(
    val topIsDark: Boolean?,
    val atTop: Boolean,
    val scrollY: Int,
)
