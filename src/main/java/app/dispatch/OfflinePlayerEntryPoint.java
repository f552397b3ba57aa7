/*
 * Hilt entry point installed in ActivityComponent. Branch 0 of ActivityInjector casts the
 * activity's component to it and calls injectOfflinePlayerActivity.
 */
package app.dispatch;

import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = OfflinePlayerActivity.class)
@GeneratedEntryPoint
public interface OfflinePlayerEntryPoint {
    /**
     * Fills the injectable members of the given activity.
     */
    void injectOfflinePlayerActivity(OfflinePlayerActivity activity);
}
