/*
 * Lets the activity-scoped Hilt component inject SeltaNoLogActivity, and the originating element
 * ties this interface to that log activity's class.
 */
package app.seltano;

import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting SeltaNoLogActivity.
 */
@OriginatingElement(
    topLevelClass = SeltaNoLogActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SeltaNoLogComponent {
  // Sets the log activity's injected members from the activity component's bindings.
  void injectSeltaNoLogActivity(SeltaNoLogActivity activity);
}
