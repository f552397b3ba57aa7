/*
 * Hilt entry point installed in the activity component; its injectDownloadingActivity fills the
 * injected members of a DownloadingActivity.
 */
package app.download3;

import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DownloadingActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface DownloadingActivityInjector {
    void injectDownloadingActivity(DownloadingActivity downloadingActivity);
}
