/*
 * Hilt entry point installed in the activity component, through which generated code injects
 * dependencies into the concurrent download count activity; the annotations name that activity as
 * the class it was generated from.
 */
package app.downloadsettings;

import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ConcurrentDownloadCountActivity.class)
@InstallIn({ActivityComponent.class})
public interface DownloadCountEntryPoint {
    void injectConcurrentDownloadCountActivity(ConcurrentDownloadCountActivity concurrentDownloadCountActivity);
}
