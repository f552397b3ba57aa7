/*
 * Hilt entry point in the activity component that injects the dependencies of a
 * TaskRedeemDetailActivity once Hilt calls it.
 */
package app.taskcenter2;

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskRedeemDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value={ActivityComponent.class})
@OriginatingElement(topLevelClass=TaskRedeemDetailActivity.class)
@GeneratedEntryPoint
public interface TaskRedeemDetailEntryPoint {
    void injectTaskRedeemDetailActivity(TaskRedeemDetailActivity activity);
}
