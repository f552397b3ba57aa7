package app.taskcenter.ui;

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectTaskCenterActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TaskCenterActivity.class)
public interface TaskCenterComponent {
    void injectTaskCenterActivity(TaskCenterActivity taskCenterActivity);
}
