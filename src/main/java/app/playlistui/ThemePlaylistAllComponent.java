/*
 * Hilt's activity component implements this interface, which lets it supply
 * ThemePlaylistAllActivity's injected members from bindings that are visible in ActivityComponent
 * or its parent components.
 */
package app.playlistui;

import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting ThemePlaylistAllActivity.
 */
@OriginatingElement(
    topLevelClass = ThemePlaylistAllActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ThemePlaylistAllComponent {
  // Fills the activity's @Inject fields and methods on the given instance. Hilt calls this itself,
  // so app code should not call it a second time.
  void injectThemePlaylistAllActivity(ThemePlaylistAllActivity activity);
}
