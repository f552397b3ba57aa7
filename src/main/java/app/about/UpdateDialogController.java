/*
 * Shows one app update dialog at a time for its context. Any dialog still held is dismissed and
 * replaced, and the newly shown dialog is kept in the dialog field until the next call.
 */
package app.about;

import android.app.Dialog;
import android.content.Context;

import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo;

import app.dispatch.ActionTask;
import app.notice.ActionRunnable;

import kotlin.jvm.functions.Function1;

public final class UpdateDialogController {
    public final Context context;
    public AppUpdateDialog dialog;

    public UpdateDialogController(Context context) {
        this.context = context;
    }

    public final void showUpdateDialog(AppUpdateInfo updateInfo, ActionTask onUpdate, ActionRunnable onDismiss, Function1 showApkMirrors) {
        // The earlier dialog is dismissed and the field cleared before the new dialog is built, so
        // two update dialogs from this controller are not left open together.
        Dialog appUpdateDialog = this.dialog;
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
        this.dialog = null;
        AppUpdateDialog newDialog = new AppUpdateDialog(this.context, updateInfo, showApkMirrors, onUpdate);
        newDialog.setOnDismissListener(new DismissHandler(this, onDismiss, 0));
        newDialog.show();
        this.dialog = newDialog;
    }
}
