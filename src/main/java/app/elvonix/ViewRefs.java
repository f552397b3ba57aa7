/*
 * Immutable holder grouping an anchor View, a target View and a HomeFragmentCallback stored as
 * config.
 */
package app.elvonix;

import android.view.View;

import app.home.HomeFragmentCallback;

public final class ViewRefs {
    public final View anchorView;
    public final View targetView;
    public final HomeFragmentCallback config;

    public ViewRefs(View view, View view2, HomeFragmentCallback homeFragmentCallback) {
        this.anchorView = view;
        this.targetView = view2;
        this.config = homeFragmentCallback;
    }
}
