/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

/** Base of the kernels: tells the video manager when a kernel has set up its player. */
public abstract class BasePlayerManager implements IPlayerManager {
    /** Hears that a kernel finished initVideoPlayer for a model. */
    public interface PlayerInitSuccessListener {
        void onPlayerInitSuccess(IPlayerManager manager, GSYModel model);
    }

    private PlayerInitSuccessListener mPlayerInitSuccessListener;

    public void setPlayerInitSuccessListener(PlayerInitSuccessListener listener) {
        mPlayerInitSuccessListener = listener;
    }

    /** Kernels call this at the end of a successful initVideoPlayer. */
    protected void initSuccess(GSYModel gsyModel) {
        PlayerInitSuccessListener listener = mPlayerInitSuccessListener;
        if (listener != null) listener.onPlayerInitSuccess(this, gsyModel);
    }
}
