/*
 * Hilt's activity component implements this interface, so DownloadActivity can be handed to it for
 * member injection; it holds no state.
 */
package app.download.page;

import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting DownloadActivity.
 */
@OriginatingElement(
    topLevelClass = DownloadActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface DownloadComponent {
  // Fills DownloadActivity's injected members from the component's bindings, which must happen
  // before those members are read.
  void injectDownloadActivity(DownloadActivity activity);
}
