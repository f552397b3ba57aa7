/*
 * Permission callback that handles both outcomes the same way. It logs the result under the TMe
 * tag, submits a DelayedTask with delay 0 through TaskRunner and then finishes the delegate
 * activity.
 */
package app.permission;

import com.byazt.permission.PermissionCallback;
import com.byazt.util.Logger;
import com.byazt.util.TaskRunner;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

/**
 * 权限结果监听器：记录结果，投递 [DelayedTask]，然后 finish [TTDelegateActivity]。
 */
public final class PermissionGrantListener extends PermissionCallback {
    public final TTDelegateActivity activity;

    public PermissionGrantListener(final TTDelegateActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void onGranted() {
        Logger.log("TMe", "-------=----- onGranted");
        TaskRunner.execute(new DelayedTask(0));
        // The activity is finished only after the task has been handed to TaskRunner.
        activity.finish();
    }

    @Override
    public final void onDenied(final String s) {
        // String.valueOf turns a null s into "null", so concat never receives null.
        Logger.log("TMe", "-------=----- onDenied: ".concat(String.valueOf(s)));
        Object p = "android.permission.READ_PHONE_STATE";
        if (p.equals(s)) {
        }
        TaskRunner.execute(new DelayedTask(0));
        activity.finish();
    }
}
