/*
 * Load state wrapping one ActionRequest as its command.
 */
package app.navigation2

data class Bridge(
    val command: ActionRequest,
) : LoadState
