/*
 * Hilt entry point installed in the activity component and tied to MyCollectionActivity.
 */
package app.mycollection;

import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyCollectionActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MyCollectionEntryPoint {
  /**
   * Injects the activity's dependencies from the activity component; call it on the activity
   * before using its injected members.
   */
  void injectMyCollectionActivity(MyCollectionActivity activity);
}
