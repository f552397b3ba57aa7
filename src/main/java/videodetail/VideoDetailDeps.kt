/*
 * Holds the activity, player controller, dialog holder, event adapter and download action that are
 * passed together to helpers such as HostActionLambda; only the controller and the holder are
 * non-null.
 */
package videodetail

import android.app.Activity
import app.player.PlayerController
import app.tellato.ActionFunction0
import app.tabhost.EventDispatchAdapter

class VideoDetailDeps(
    val activity: Activity?,
    val host: PlayerController,
    val overlay: DialogHolder,
    val dialogs: EventDispatchAdapter?,
    val downloadManager: ActionFunction0?
)
