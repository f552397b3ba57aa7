package ui.taskevent;

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting TaskEventActivity; the activity component implements it.
 */
@OriginatingElement(
    topLevelClass = TaskEventActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TaskEventComponent {
  void injectTaskEventActivity(TaskEventActivity activity);
}
