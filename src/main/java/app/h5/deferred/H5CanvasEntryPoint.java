/*
 * Hilt entry point installed in the activity component, through which generated code injects
 * dependencies into the H5 canvas activity.
 */
package app.h5.deferred;

import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5CanvasActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = H5CanvasActivity.class)
@InstallIn({ActivityComponent.class})
public interface H5CanvasEntryPoint {
    void injectH5CanvasActivity(H5CanvasActivity h5CanvasActivity);
}
