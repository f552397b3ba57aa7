/*
 * Opens an entry's target through BannerRouter. An empty type does nothing, externalApp opens an
 * external app by targetId, and every other type is routed by type with the KING_KONG entry.
 */
package app.profile.card

import android.content.Context
import app.banner2.BannerRouter
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment

class ProfileRouter(
    internal val fragment: ProfileFragment,
) {
    /** 打开目标；外部应用与其余类型均交给 [BannerRouter] 路由 */
    fun openTarget(targetType: String, targetId: String, title: String) {
        val context = fragment.requireContext()
        // requireContext has already run, so an unattached fragment throws even when the type is
        // empty.
        if (targetType.isEmpty()) return
        if (targetType == "externalApp") {
            BannerRouter.openExternalApp(context, targetId)
        } else {
            BannerRouter.routeByType(
                context,
                targetType,
                targetId,
                title,
                HomeRouteEntry.KING_KONG,
                if (targetType == "h5Page") targetId else "",
            )
        }
    }
}
