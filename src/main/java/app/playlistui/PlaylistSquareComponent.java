/*
 * Hilt's activity component implements this interface, which lets it supply
 * PlaylistSquareActivity's injected members, such as those used by the square's item actions, from
 * ActivityComponent bindings.
 */
package app.playlistui;

import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting PlaylistSquareActivity.
 */
@OriginatingElement(
    topLevelClass = PlaylistSquareActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PlaylistSquareComponent {
  // Fills the given activity's @Inject fields and methods. Hilt calls this for the activity, so
  // app code should not invoke it a second time.
  void injectPlaylistSquareActivity(PlaylistSquareActivity activity);
}
