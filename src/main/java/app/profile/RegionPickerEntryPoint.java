/*
 * Hilt entry point installed in the activity component. RegionPickerActivity receives its injected
 * members through injectRegionPickerActivity.
 */
package app.profile;

import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RegionPickerActivity.class)
@GeneratedEntryPoint
public interface RegionPickerEntryPoint {
  void injectRegionPickerActivity(RegionPickerActivity regionPickerActivity);
}
