/*
 * Declares a Hilt entry point with no methods; its annotations tie it to DownloadForegroundService
 * and install it in the ServiceComponent.
 */
package app.download.service;

import com.pelrarix.bwandroidvideo.ui.feature.download.background.DownloadForegroundService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DownloadForegroundService.class
)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface DownloadServiceEntryPoint {
}
