package taskcenter.history.ui;

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectTaskHistoryActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TaskHistoryActivity.class)
public interface TaskHistoryComponent {
    void injectTaskHistoryActivity(TaskHistoryActivity taskHistoryActivity);
}
