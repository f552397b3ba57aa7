/*
 * Function0 that shifts a LinearLayout to a fixed translationX and, unless keepVisible is set,
 * hides it. It returns Unit, so Kotlin callers can use it as a lambda.
 */
package app.tellato.comment;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TranslateAndHideAction implements Function0 {

    public final float translationX;
    public final boolean keepVisible;
    public final LinearLayout view;

    public TranslateAndHideAction(LinearLayout view, float f, boolean z) {
        this.view = view;
        this.translationX = f;
        this.keepVisible = z;
    }

    @Override
    public final Object invoke() {

        View linearLayout = this.view;
        linearLayout.setTranslationX(translationX);
        if (!keepVisible) {
            // 8 is View.GONE, so the view also stops taking layout space.
            linearLayout.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
