/*
 * Action request that carries one ChannelAction.
 */
package app.navigation2

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction

data class OpenAction(
    val action: ChannelAction,
) : ActionRequest
