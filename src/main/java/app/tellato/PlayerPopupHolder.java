package app.tellato;

import android.widget.FrameLayout;

import app.util.keyed.VideoCacheUtils;

public final class PlayerPopupHolder {
    public final FrameLayout container;
    public final KernelToggleAction controller;
    /**
     * The view is built on first access rather than when the holder is constructed.
     */
    public final L9.o_2 lazyView = VideoCacheUtils.createUnsafeLazy(new ViewFactory(this, 0));

    public PlayerPopupHolder(FrameLayout frameLayout, KernelToggleAction kernelToggleAction) {
        this.container = frameLayout;
        this.controller = kernelToggleAction;
    }
}
