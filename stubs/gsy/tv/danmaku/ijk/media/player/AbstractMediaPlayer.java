/*
 * Stand-in for the ijkplayer Java API (GSYVideoPlayer's player layer), written for this build:
 * no registry serves the library. Only what the app calls; playback is handed on to media3.
 */
package tv.danmaku.ijk.media.player;

/** Keeps the listeners of an {@link IMediaPlayer} and lets subclasses report events to them. */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    @Override public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    protected final void notifyOnPrepared() {
        OnPreparedListener l = mOnPreparedListener;
        if (l != null) l.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        OnCompletionListener l = mOnCompletionListener;
        if (l != null) l.onCompletion(this);
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        OnBufferingUpdateListener l = mOnBufferingUpdateListener;
        if (l != null) l.onBufferingUpdate(this, percent);
    }

    protected final void notifyOnSeekComplete() {
        OnSeekCompleteListener l = mOnSeekCompleteListener;
        if (l != null) l.onSeekComplete(this);
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        OnVideoSizeChangedListener l = mOnVideoSizeChangedListener;
        if (l != null) l.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }

    protected final boolean notifyOnError(int what, int extra) {
        OnErrorListener l = mOnErrorListener;
        return l != null && l.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        OnInfoListener l = mOnInfoListener;
        return l != null && l.onInfo(this, what, extra);
    }
}
