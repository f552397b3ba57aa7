/*
 * Lets the activity-scoped Hilt component inject SeltaNoActivity, and the originating element ties
 * this interface to that activity's class.
 */
package app.seltano;

import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting SeltaNoActivity.
 */
@OriginatingElement(
    topLevelClass = SeltaNoActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SeltaNoComponent {
  // Sets the activity's injected members from the activity component's bindings.
  void injectSeltaNoActivity(SeltaNoActivity activity);
}
