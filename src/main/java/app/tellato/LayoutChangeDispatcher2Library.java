package app.tellato;

import android.graphics.Rect;
import android.view.View;

/**
 * The default kind of {@link LayoutChangeDispatcher2}'s R8 lambda group: Material's
 * bottom-navigation item view re-bounding its badge on each layout change of its icon, through
 * the item view's private icon and badge fields (NavigationBarItemView, BottomNavigationItemView,
 * BadgeDrawable; the minified x8/k8/h8). Material registers its own listener; nothing in the app
 * builds this kind, and it stays out of the build.
 */
public final class LayoutChangeDispatcher2Library implements View.OnLayoutChangeListener {
    public final Object target;

    public LayoutChangeDispatcher2Library(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Object obj = this.target;
        switch (0) {
            // This case never unregisters, so the badge is re-bounded on every layout change of
            // the icon.
            default: {
                com.google.android.material.navigation.NavigationBarItemView itemView = (com.google.android.material.bottomnavigation.BottomNavigationItemView) obj;
                View icon = itemView.o;
                // 0 is View.VISIBLE; when the icon is hidden the badge is left alone.
                if (icon.getVisibility() == 0) {
                    com.google.android.material.badge.BadgeDrawable badge = itemView.G;
                    if (badge != null) {
                        // The badge bounds match the icon's full drawing rect.
                        Rect rect = new Rect();
                        icon.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.i(icon, null);
                    }
                }
                return;
            }
        }
    }
}
