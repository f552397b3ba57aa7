/*
 * Hilt entry point installed in the activity component; Hilt's generated code calls its single
 * method to fill the injected fields of a download select activity.
 */
package app.download.select;

import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = DownloadSelectActivity.class)
@GeneratedEntryPoint
public interface DownloadSelectEntryPoint {
    void injectDownloadSelectActivity(
            final DownloadSelectActivity downloadSelectActivity
    );
}
