/*
 * Adapts an ATTPlayer to the IMediaPlayer contract by turning its listener callbacks into
 * notifyOn* events. Settings such as rate, volume, mute and surface are kept in fields and
 * forwarded to the current ATTPlayer when one exists. prepareAsync creates the ATTPlayer, applies
 * the stored settings and prepares the recorded source. reset and release discard that player and
 * clear the source and headers, so setDataSource and prepareAsync must run again afterwards. Each
 * callback first drops events from any player other than mPlayer.
 */
package com.pelrarix.bwandroidvideo.player.att;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.att.player.ATTBufferingReason;
import com.att.player.ATTDiagnostics;
import com.att.player.ATTMediaSource;
import com.att.player.ATTPlayer;
import com.att.player.ATTPlayerError;
import com.att.player.ATTPlayerListener;
import com.att.player.ATTPlayerState;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * ATT 内核 -> IJKPlayer 语义适配层
 */
public class AttMediaPlayer extends AbstractMediaPlayer implements ATTPlayerListener {

    private static final String TAG = "ATTHOST";

    /** 每 10 次心跳查一次 diagnostics.getAudioUnavailableReason()，确认失败后回调一次、之后不再查 */
    private static final int AUDIO_CHECK_EVERY_TICKS = 10;

    private final Context mAppContext;
    /**
     * Replaced, not merged, by each setDataSource with headers; cleared by reset; handed to
     * ATTMediaSource at prepare time.
     */
    private final Map<String, String> mHeaders = new HashMap<>();

    private ATTPlayer mPlayer;
    private Surface mSurface;
    private String mDataSource;
    /**
     * Start position for the next prepareAsync only; kept non-negative by setStartPositionMs and
     * put back to 0 by reset.
     */
    private long mStartPositionMs;
    /**
     * True from construction, prepareAsync and reset, so only the first READY after a prepare
     * fires onPrepared.
     */
    private boolean mPreparing = true;
    private boolean mLooping;
    private float mVolume = 1f;
    private float mSpeed = 1f;
    private boolean mMuted;
    /** 缓冲状态：只在 true/false 跳变时回调 */
    private boolean mBuffering;

    /** 心跳计数 + 一次性标记：音频输出失败只上报一次 */
    private int mTickCount;
    /**
     * Cleared in prepareAsync, so each newly prepared player can report the audio failure once.
     */
    private boolean mAudioFailureReported;

    public AttMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Only writes to the log; called from onError before the error is forwarded.
     */
    private void logFailure(ATTPlayer player, ATTPlayerError error) {
        com.att.player.ATTDiagnostics diag = player.getDiagnostics();
        Log.w(TAG, "fail code=" + error.getCode()
                + " stage=" + error.getStage()
                + " reason=" + error.getReason()
                + " finalURL=" + diag.getFinalUrl()
                + " redirectHops=" + diag.getRedirectHops()
                + " container=" + diag.getContainer()
                + " videoCodec=" + diag.getVideoCodec()
                + " audioCodec=" + diag.getAudioCodec()
                + " decoderPath=" + diag.getDecoderPath().getWireName()
                + " stallCount=" + diag.getStallCount());
    }

    private void setBuffering(boolean buffering) {
        // The early return collapses repeats: BUFFERING, BUFFERING, PLAYING gives one
        // BUFFERING_START and one BUFFERING_END.
        if (mBuffering == buffering) return;
        mBuffering = buffering;
        notifyOnInfo(buffering ? IMediaPlayer.MEDIA_INFO_BUFFERING_START : IMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
    }

    public int getBufferedPercentage() {
        ATTPlayer player = mPlayer;
        if (player == null) return 0;
        long duration = player.getDurationMs();
        if (duration <= 0) return 0;
        // The long product avoids truncation. Example: buffered 50000 ms of 200000 ms gives
        // 5000000 / 200000 = 25. min caps it at 100 if the buffered position passes the duration.
        return (int) Math.min(100, player.getBufferedPositionMs() * 100 / duration);
    }

    @Override public long getCurrentPosition() {
        ATTPlayer player = mPlayer;
        return player == null ? 0 : player.getCurrentPositionMs();
    }

    @Override public String getDataSource() {
        return mDataSource;
    }

    @Override public long getDuration() {
        ATTPlayer player = mPlayer;
        return player == null ? 0 : player.getDurationMs();
    }

    /**
     * Fixed answers follow: no audio session, no media info, no tracks and square pixels.
     */
    @Override public int getAudioSessionId() {
        return 0;
    }

    @Override public MediaInfo getMediaInfo() {
        return null;
    }

    @Override public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[] {};
    }

    @Override public int getVideoHeight() {
        ATTPlayer player = mPlayer;
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override public int getVideoWidth() {
        ATTPlayer player = mPlayer;
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override public int getVideoSarDen() {
        return 1;
    }

    @Override public int getVideoSarNum() {
        return 1;
    }

    @Override public boolean isLooping() {
        return mLooping;
    }

    @Override public boolean isPlayable() {
        return true;
    }

    @Override public boolean isPlaying() {
        ATTPlayer player = mPlayer;
        return player != null && player.isPlaying();
    }

    @Override public void onError(ATTPlayer player, ATTPlayerError error) {
        if (player != mPlayer) return;
        logFailure(player, error);
        // Buffering is closed first, so listeners receive BUFFERING_END before the error.
        setBuffering(false);
        // The stage goes out as its enum ordinal, or null when the error has none; AttKernelCodes
        // turns the code value and stage into what and extra.
        Integer stage = error.getStage() == null ? null : error.getStage().ordinal();
        notifyOnError(AttKernelCodes.errorWhat(error.getCode().getValue()),
                AttKernelCodes.errorExtra(stage));
    }

    @Override public void onFirstFrameRendered(ATTPlayer player) {
        if (player != mPlayer) return;
        notifyOnInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override public void onStateChanged(ATTPlayer player, ATTPlayerState state) {
        if (player != mPlayer) return;
        // READY, PLAYING, PAUSED and ENDED all end buffering. Only the first READY after
        // prepareAsync reports prepared.
        switch (state) {
            case READY:
                setBuffering(false);
                if (mPreparing) {
                    mPreparing = false;
                    notifyOnPrepared();
                }
                break;
            case BUFFERING:
                // 启动阶段的缓冲不作为缓冲开始上报
                if (player.getBufferingReason() != ATTBufferingReason.STARTUP) {
                    setBuffering(true);
                }
                break;
            case PLAYING:
            case PAUSED:
                setBuffering(false);
                break;
            case ENDED:
                setBuffering(false);
                // With looping on, playback restarts from 0 and no completion is sent. The null
                // seek callback means no onSeekComplete for this seek.
                if (mLooping) {
                    player.seekTo(0, null);
                    player.play();
                } else {
                    notifyOnCompletion();
                }
                break;
            default:
                break;
        }
    }

    @Override public void onTimeUpdate(ATTPlayer player, long positionMs, long durationMs) {
        // 按心跳节流检查音频输出是否失败，失败只回调一次
        if (player != mPlayer || mAudioFailureReported) return;
        // Pre-increment makes ticks 10, 20, 30 and so on run the check; the other ticks return
        // early.
        if (++mTickCount % AUDIO_CHECK_EVERY_TICKS != 0) return;
        String unavailable = player.getDiagnostics().getAudioUnavailableReason();
        if (AttKernelCodes.isAudioOutputFailed(unavailable)) {
            mAudioFailureReported = true;
            Log.w(TAG, "audio output failed, playing video only: " + unavailable);
            // Sent once per prepared player, because mAudioFailureReported stops every later
            // check.
            notifyOnInfo(19001, 0);
        }
    }

    @Override public void onVideoSizeChanged(ATTPlayer player, int width, int height) {
        // Non-positive sizes are dropped. The 1:1 ratio matches getVideoSarNum and getVideoSarDen.
        if (player != mPlayer || width <= 0 || height <= 0) return;
        notifyOnVideoSizeChanged(width, height, 1, 1);
    }

    @Override public void pause() throws IllegalStateException {
        ATTPlayer player = mPlayer;
        if (player != null) player.pause();
    }

    @Override public void prepareAsync() throws IllegalStateException {
        // One ATTPlayer per prepare; reset clears mPlayer, so preparing again needs reset or
        // release first.
        if (mPlayer != null) throw new IllegalStateException("can't prepare a prepared player");
        mPreparing = true;
        mAudioFailureReported = false;
        ATTPlayer player = new ATTPlayer(mAppContext);
        player.setListener(this);
        player.setRate(mSpeed);
        player.setVolume(mVolume);
        player.setMuted(mMuted);
        // Values set before prepare are applied here; later setter calls forward to the live
        // player directly.
        if (mSurface != null) player.setSurface(mSurface);
        mPlayer = player;
        // Without a data source the player is created and kept but not prepared, so no READY or
        // onPrepared comes from this call.
        if (mDataSource != null) {
            player.prepare(new ATTMediaSource(mDataSource, mHeaders, mStartPositionMs));
        }
    }

    @Override public void release() {
        // Same as reset; looping, volume, speed and mute survive it.
        reset();
    }

    @Override public void reset() {
        ATTPlayer player = mPlayer;
        if (player != null) {
            // mPlayer is cleared before release, so callbacks raised during release fail the
            // player != mPlayer checks.
            mPlayer = null;
            player.release();
        }
        // mLooping, mVolume, mSpeed and mMuted are left as they are and are reapplied at the next
        // prepareAsync.
        mSurface = null;
        mDataSource = null;
        mHeaders.clear();
        mStartPositionMs = 0;
        mPreparing = true;
        mBuffering = false;
    }

    @Override public void seekTo(long msec) throws IllegalStateException {
        ATTPlayer player = mPlayer;
        if (player == null) return;
        // onSeekComplete fires only when the player reports the seek as complete.
        player.seekTo(msec, complete -> {
            if (complete) notifyOnSeekComplete();
        });
    }

    @Override public void setAudioStreamType(int streamType) {
    }

    @Override public void setDataSource(Context context, Uri uri) {
        setDataSource(context, uri, null);
    }

    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mDataSource = uri.toString();
        mHeaders.clear();
        if (headers != null) mHeaders.putAll(headers);
    }

    @Override public void setDataSource(FileDescriptor file) {
        // File descriptors are always rejected with UnsupportedOperationException.
        throw new UnsupportedOperationException("ATT 内核只播 http / https 地址");
    }

    @Override public void setDataSource(String path) {
        // Headers from an earlier setDataSource call are kept, not cleared.
        mDataSource = path;
    }

    @Override public void setDisplay(SurfaceHolder surfaceHolder) {
        // A null holder clears the surface.
        setSurface(surfaceHolder == null ? null : surfaceHolder.getSurface());
    }

    @Override public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override public void setLogEnabled(boolean enable) {
    }

    /** 设置静音；播放器已创建时立即生效 */
    public void setNeedMute(boolean needMute) {
        mMuted = needMute;
        ATTPlayer player = mPlayer;
        if (player != null) player.setMuted(needMute);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        ATTPlayer player = mPlayer;
        if (player != null) player.setRate(speed);
    }

    @Override public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /** 下一次 prepare 起播定位到该时间点（供 {@link #prepareAsync()} 使用）。 */
    public void setStartPositionMs(long startPositionMs) {
        // Negative values clamp to 0, for example -500 becomes 0. An already prepared player is
        // not affected.
        mStartPositionMs = Math.max(0, startPositionMs);
    }

    @Override public void setSurface(Surface surface) {
        mSurface = surface;
        ATTPlayer player = mPlayer;
        if (player != null) player.setSurface(surface);
    }

    @Override public void setVolume(float left, float right) {
        // One volume for both channels: left 1.0 and right 0.5 give 0.75.
        mVolume = (left + right) / 2f;
        ATTPlayer player = mPlayer;
        if (player != null) player.setVolume(mVolume);
    }

    @Override public void setWakeMode(Context context, int mode) {
    }

    @Override public void start() throws IllegalStateException {
        ATTPlayer player = mPlayer;
        // Before prepareAsync, or after reset, there is no player and the call does nothing.
        if (player != null) player.play();
    }

    public Map<String, Object> statsMap() {
        ATTPlayer player = mPlayer;
        // null while there is no player, as in the summaries below.
        return player == null ? null : player.getDiagnostics().toMap();
    }

    /** 一行诊断摘要：掉帧/卡顿/解码器路径/首帧与就绪耗时/容器/编码 */
    public String statsSummary() {
        ATTPlayer player = mPlayer;
        if (player == null) return null;
        com.att.player.ATTDiagnostics diag = player.getDiagnostics();
        return "dropped=" + diag.getDroppedFrames()
                + " stall=" + diag.getStallCount() + "/" + diag.getStallTotalMs() + "ms"
                + " decoder=" + diag.getDecoderPath().getWireName()
                + " firstFrameRendered=" + diag.getFirstFrameRenderedMs() + "ms"
                + " ready=" + diag.getReadyMs() + "ms"
                + " container=" + diag.getContainer()
                + " codec=" + diag.getVideoCodec() + "/" + diag.getAudioCodec();
    }

    @Override public void stop() throws IllegalStateException {
        ATTPlayer player = mPlayer;
        if (player != null) player.stop();
    }

    /** 视频编码 + 分辨率摘要 */
    public String videoFormatSummary() {
        ATTPlayer player = mPlayer;
        if (player == null) return null;
        // Codec comes from diagnostics; width and height come from the player.
        return AttKernelCodes.videoFormatSummary(
                player.getDiagnostics().getVideoCodec(),
                player.getVideoWidth(),
                player.getVideoHeight());
    }
}
