/*
 * Hilt entry point installed in the activity component. The component implements it to supply the
 * injected members of DeviceManagementActivity.
 */
package app.devicemanagement.di;

import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceManagementActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeviceManagementEntryPoint {
  /**
   * Takes the activity instance whose members are to be filled.
   */
  void injectDeviceManagementActivity(DeviceManagementActivity activity);
}
