/*
 * Click listener that runs a stored Function0 on every click and ignores the clicked view; both
 * mode branches call the same action, so mode does not change the result.
 */
package app.tellato.comment;

import android.view.View;


/**
 * 内部专用的点击事件转发器
 */
public final class InvokeClickListener implements View.OnClickListener {
    public final int mode;
    public final kotlin.jvm.functions.Function0<?> action;

    public InvokeClickListener(kotlin.jvm.functions.Function0<?> receiverAction, int i) {
        this.mode = i;
        this.action = receiverAction;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
