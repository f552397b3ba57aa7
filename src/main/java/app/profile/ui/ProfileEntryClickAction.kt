/*
 * Turns a click on a profile item into a routing call. The kind given at construction decides
 * which model type the single argument is cast to. The item's target type, id and title are then
 * passed to the owner's router.
 */
package app.profile.ui

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileVipEntry

// Opens the target of a clicked profile item; kind selects the item type
class ProfileEntryClickAction(
    val owner: ProfileLayoutController,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Because the casts are unchecked, kind must match the argument's runtime type. Kinds 0 to
        // 3 forward the item's title. Any other kind treats the argument as an image module and
        // forwards an empty title.
        when (kind) {
            0 -> {
                val arg = param as ProfileVipEntry
                owner.entryAdapter.openTarget(arg.targetType, arg.targetId, arg.title)
            }
            1 -> {
                val arg = param as ProfileEntry
                owner.entryAdapter.openTarget(arg.targetType, arg.targetId, arg.title)
            }
            2 -> {
                val arg = param as ProfileEntry
                owner.entryAdapter.openTarget(arg.targetType, arg.targetId, arg.title)
            }
            3 -> {
                val arg = param as ProfileEntry
                owner.entryAdapter.openTarget(arg.targetType, arg.targetId, arg.title)
            }
            else -> {
                val arg = param as ProfileModule.Image
                owner.entryAdapter.openTarget(arg.targetType, arg.targetId, "")
            }
        }
    }
}
