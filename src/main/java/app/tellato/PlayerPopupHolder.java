/*
 * Holds a popup's container frame and an action that takes an Integer.
 */
package app.tellato;

import android.widget.FrameLayout;

import app.util.keyed.VideoCacheUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerPopupHolder {
    public final FrameLayout container;
    public final Function1<Integer, Unit> controller;
    /**
     * The popup view is built on first access to this lazy value, from a ViewFactory given this
     * holder and 0.
     */
    public final kotlin.Lazy lazyView = VideoCacheUtils.createUnsafeLazy(new ViewFactory(this, 0));

    public PlayerPopupHolder(FrameLayout frameLayout, Function1<Integer, Unit> kernelToggleAction) {
        this.container = frameLayout;
        this.controller = kernelToggleAction;
    }
}
