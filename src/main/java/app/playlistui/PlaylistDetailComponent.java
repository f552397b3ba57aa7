/*
 * Hilt's activity component implements this interface, which lets it supply
 * PlaylistDetailActivity's injected members from bindings that are visible in ActivityComponent or
 * its parent components.
 */
package app.playlistui;

import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting PlaylistDetailActivity.
 */
@OriginatingElement(
    topLevelClass = PlaylistDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PlaylistDetailComponent {
  // Fills the activity's @Inject fields and methods on the given instance. Hilt calls this itself,
  // so app code should not call it a second time.
  void injectPlaylistDetailActivity(PlaylistDetailActivity activity);
}
