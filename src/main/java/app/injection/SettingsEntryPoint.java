/*
 * Declares the interface that ActivityInjector casts to for index 0. It is installed in the
 * activity component, so its inject method fills SettingsActivity's injected fields.
 */
package app.injection;

import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsEntryPoint {
  void injectSettingsActivity(SettingsActivity activity);
}
