/*
 * Hilt entry point installed in the activity component, through which generated code injects
 * dependencies into the download and upload settings activity, which the annotations name as its
 * originating class.
 */
package app.downloadsettings;

import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.DownloadUploadSettingsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = DownloadUploadSettingsActivity.class)
@InstallIn({ActivityComponent.class})
public interface DownloadUploadEntryPoint {
    void injectDownloadUploadSettingsActivity(DownloadUploadSettingsActivity downloadUploadSettingsActivity);
}
