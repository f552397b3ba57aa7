/*
 * Lets Hilt inject a PlaybackSettingsActivity: ActivityComponent implements this interface, and
 * the activity's injection step calls its single method.
 */
package app.playback.settings;

import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting PlaybackSettingsActivity.
 */
@OriginatingElement(
    topLevelClass = PlaybackSettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PlaybackSettingsActivityInjector {
  // Sets the activity's @Inject members from the bindings that the activity component can reach.
  void injectPlaybackSettingsActivity(PlaybackSettingsActivity activity);
}
