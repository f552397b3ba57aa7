/*
 * MediaRouter callback that holds a remote display service; its only override writes two debug log
 * lines when a route is unselected and does not touch the service.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public final class CastRouteCallback extends MediaRouter.Callback {
    @NonNull
    public final CastRemoteDisplayLocalService service;

    public CastRouteCallback(@NonNull final CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
        // Both lines use the same tag, so they appear together under one log filter.
        android.util.Log.d("CastRemoteDisplayLocalService", "onRouteUnselected");
        android.util.Log.d("CastRemoteDisplayLocalService", "onRouteUnselected, no device was selected");
    }
}
