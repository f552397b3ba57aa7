/*
 * Forwards one permission's outcome to PermissionDispatcher, then closes the delegate activity.
 * Each result is tied to the permission name given at construction.
 */
package app.permission;

import com.byazt.permission.PermissionCallback;
import com.byazt.permission.PermissionDispatcher;
import com.bytedance.msdk.api.activity.TTDelegateActivity;

/**
 * 权限结果转发器：把授权结果交给 [PermissionDispatcher] 后，立即 finish 掉
 * [TTDelegateActivity]。
 */
public final class PermissionResultFinisher extends PermissionCallback {
    public final TTDelegateActivity activity;
    public final String permission;
    public PermissionResultFinisher(final TTDelegateActivity activity, final String permission) {
        super();
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public final void onGranted() {
        // Dispatch happens before finish, within the same call.
        PermissionDispatcher.notifyGranted(permission);
        activity.finish();
    }

    @Override
    public final void onDenied(final String s) {
        // Both the stored permission and the callback's string s are passed on.
        PermissionDispatcher.notifyDenied(permission, s);
        activity.finish();
    }
}
