/*
 * Hilt entry point installed in the activity component. The component injects the dependencies of
 * DownloadEpisodesActivity through it by calling injectDownloadEpisodesActivity with that
 * activity.
 */
package app.episode2;

import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = DownloadEpisodesActivity.class)
@GeneratedEntryPoint
public interface DownloadEpisodesEntryPoint {
    void injectDownloadEpisodesActivity(DownloadEpisodesActivity downloadEpisodesActivity);
}
