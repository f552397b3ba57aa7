/*
 * Abstract frame layout for sheet pages: subclasses supply a content height in pixels and a title
 * string resource, and the navigator field stays null until setNavigator is called.
 */
package app.navigation3;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

public abstract class NavigatorView extends FrameLayout {
    public SheetNavigator navigator;

    public abstract int getContentHeightPx();

    @StringRes
    public abstract int getTitleRes();

    public final SheetNavigator getNavigator() {
        return this.navigator;
    }

    public final void setNavigator(SheetNavigator navigator) {
        this.navigator = navigator;
    }

    public NavigatorView(Context context) {
        super(context);
    }
}
