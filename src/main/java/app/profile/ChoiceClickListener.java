/*
 * Click handler for a choice in a bottom sheet. It maps its fixed option to a code, passes that
 * code to the callback, then dismisses the dialog.
 */
package app.profile;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int option;
    public final Function1<? super Integer, ?> callback;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ChoiceClickListener(Function1<? super Integer, ?> callback, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int gender) {
        this.option = gender;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Option 0 sends 1, option 1 sends 2, and any other option sends 0. In every branch the
        // callback runs before the dismiss.
        switch (option) {
            case 0:
                callback.invoke(1);
                dialog.dismiss();
                break;
            case 1:
                callback.invoke(2);
                dialog.dismiss();
                break;
            default:
                callback.invoke(0);
                dialog.dismiss();
                break;
        }
    }
}
