/*
 * Hilt entry point, installed in the activity component, whose single method injects dependencies
 * into a TaskLevelActivity.
 */
package app.taskcenter.level;

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TaskLevelActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TaskLevelEntryPoint {
  /**
   * The component implementing this fills the given activity's injected members when it is called.
   */
  void injectTaskLevelActivity(TaskLevelActivity taskLevelActivity);
}
