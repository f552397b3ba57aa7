/*
 * Player contract extending PlaybackSource. It covers URL playback with headers, an episode
 * playlist with loop mode and a next episode, seeking, speeds, listeners and layout switches.
 * Hosts plug in behaviour through function-typed setters: an episode-change listener, progress
 * listeners taking two Long values, a tagged control gate, a start-position adjuster and a
 * completion interceptor.
 */
package app.player;

import app.danmaku.PlaybackSource;
import app.playback.report.PlaybackErrorInfo;
import app.preferences.LoopMode;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 视频播放器接口。
 */
public interface VideoPlayer extends PlaybackSource
{

    // -- 基本属性 --
    int getCurrentEpisodeIndex();

    int getVideoWidth();

    int getVideoHeight();

    boolean isFitScreenEnabled();

    void setFitScreenEnabled(boolean enabled);

    boolean isPlaying();

    // -- 基本操作 --
    void play(String url, Map<String, String> headers, String title, long startPositionMs, boolean autoPlay);

    void playAt(int index);

    void playAt(int index, long startPositionMs);

    void pause();

    void replayCurrent();

    void resume();

    void seekTo(long positionMs);

    void stop();

    // -- 播放速度 --
    void setLongPressSpeed(float speed);

    void setLongPressSpeedEnabled(boolean enabled);

    /**
     * The listener receives an Integer and a PlayerEpisode, the index and episode.
     */
    void setOnEpisodeChangedListener(Function2<? super Integer, ? super PlayerEpisode, Unit> listener);

    // -- 回调 --
    void setCallbacks(PlaybackCallbacks callbacks);

    // -- 进度监听 --
    void addProgressListener(Function2<? super Long, ? super Long, Unit> listener);

    void removeProgressListener(Function2<? super Long, ? super Long, Unit> listener);

    void setPlaybackSpeed(float speed);

    // -- 布局 --
    void setFullscreenDanmakuBarSeparate(boolean separate);


    void setErrorSwitchKernelVisible(boolean visible);


    /**
     * The gate is a Boolean-returning function registered together with a String tag.
     */
    void setPlaybackControlGate(Function0<Boolean> gate, String tag);


    /**
     * The adjuster maps one Long position to another, letting a host rewrite the start position.
     */
    void setStartPositionAdjuster(Function1<? super Long, Long> adjuster);


    // -- 播放列表 --
    void setPlaylist(List<PlayerEpisode> sources, int startIndex);

    boolean playNext();

    void setLoopMode(LoopMode mode);

    LoopMode getLoopMode();

    // -- 状态属性 --
    boolean getHasNextEpisode();

    long getDurationMs();

    // -- 扩展功能 --
    void showTextPopup(String msg);

    void setNextEpisodeButtonVisible(boolean visible);


    void setEpisodePlaybackDelegate(EpisodePlaybackDelegate delegate);


    PlaybackErrorInfo getLastPlaybackError();

    void finishCurrentEpisodeEarly();

    void setOnPlaybackCompletionInterceptor(Function0<?> function0);
}
