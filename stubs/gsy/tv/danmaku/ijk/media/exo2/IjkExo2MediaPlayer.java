/*
 * Stand-in for GSYVideoPlayer's media3 "exo2" module, written for this build: no registry serves
 * the library. Only what the app calls, built on the served media3 ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.OptIn;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** An {@link tv.danmaku.ijk.media.player.IMediaPlayer} that plays through a media3 ExoPlayer. */
@OptIn(markerClass = UnstableApi.class)
public class IjkExo2MediaPlayer extends AbstractMediaPlayer {
    /** The error code reported to onError for a playback failure; extra is media3's error code. */
    public static final int MEDIA_ERROR_PLAYBACK = -10000;

    protected final Context mAppContext;
    /** The engine; created by prepareAsync, dropped by release and reset. */
    private ExoPlayer mInternalPlayer;
    private RenderersFactory mRendererFactory;
    private LoadControl mLoadControl;
    private String mOverrideExtension;
    private String mDataSource;
    private final Map<String, String> mHeaders = new HashMap<>();
    private Surface mSurface;
    private boolean mLooping;
    private float mVolume = 1f;
    private float mSpeed = 1f;
    private boolean mPrepared;
    private boolean mBuffering;
    private boolean mSeeking;
    private int mVideoWidth;
    private int mVideoHeight;
    private final Player.Listener mListener = new EngineListener();

    public IjkExo2MediaPlayer(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setRendererFactory(RenderersFactory rendererFactory) {
        mRendererFactory = rendererFactory;
    }

    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }

    public String getOverrideExtension() {
        return mOverrideExtension;
    }

    public void setOverrideExtension(String overrideExtension) {
        mOverrideExtension = overrideExtension;
    }

    /** The format of the video track being played, or null before one is selected. */
    public Format getVideoFormat() {
        return mInternalPlayer == null ? null : mInternalPlayer.getVideoFormat();
    }

    /**
     * Pitch stays at 1, since PlaybackParameters(speed) sets no other, while the library's exo2
     * player takes a pitch along with the speed.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mInternalPlayer != null) mInternalPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getBufferedPercentage() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getBufferedPercentage();
    }

    @Override public void setDisplay(SurfaceHolder holder) {
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override public void setSurface(Surface surface) {
        mSurface = surface;
        if (mInternalPlayer != null) mInternalPlayer.setVideoSurface(surface);
    }

    @Override public void setDataSource(Context context, Uri uri) {
        setDataSource(context, uri, null);
    }

    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mDataSource = uri == null ? null : uri.toString();
        mHeaders.clear();
        if (headers != null) mHeaders.putAll(headers);
        if (mInternalPlayer != null) {
            // A new source on a prepared player replaces the playing item.
            mPrepared = false;
            mInternalPlayer.setMediaItem(buildMediaItem());
            mInternalPlayer.prepare();
        }
    }

    @Override public void setDataSource(FileDescriptor fd) {
        throw new UnsupportedOperationException("file descriptors are not supported");
    }

    @Override public void setDataSource(String path) {
        setDataSource(mAppContext, Uri.parse(path), null);
    }

    @Override public String getDataSource() {
        return mDataSource;
    }

    private MediaItem buildMediaItem() {
        MediaItem.Builder builder = new MediaItem.Builder().setUri(mDataSource);
        String mime = mimeTypeFor(mOverrideExtension);
        if (mime != null) builder.setMimeType(mime);
        return builder.build();
    }

    private static String mimeTypeFor(String extension) {
        if (extension == null) return null;
        String ext = extension.toLowerCase(Locale.ROOT);
        if (ext.contains("m3u8") || ext.equals("hls")) return MimeTypes.APPLICATION_M3U8;
        if (ext.contains("mpd") || ext.equals("dash")) return MimeTypes.APPLICATION_MPD;
        if (ext.contains("ism") || ext.equals("ss")) return MimeTypes.APPLICATION_SS;
        return null;
    }

    @Override public void prepareAsync() {
        if (mInternalPlayer != null) throw new IllegalStateException("already prepared");
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        // The media source factory reads straight from the data source and has no cache. The
        // library's exo2 player can instead be told to cache through ExoSourceManager.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(mAppContext,
                mRendererFactory != null ? mRendererFactory : new DefaultRenderersFactory(mAppContext))
                .setLooper(looper)
                .setLoadControl(mLoadControl != null ? mLoadControl : new DefaultLoadControl.Builder().build())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(
                        ExoSourceManager.getDataSourceFactory(mAppContext, true, null, mHeaders)));
        ExoPlayer player = builder.build();
        player.addListener(mListener);
        player.setRepeatMode(mLooping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(mVolume);
        player.setPlaybackParameters(new PlaybackParameters(mSpeed));
        if (mSurface != null) player.setVideoSurface(mSurface);
        mPrepared = false;
        mBuffering = false;
        mInternalPlayer = player;
        if (mDataSource != null) {
            player.setMediaItem(buildMediaItem());
            player.prepare();
        }
    }

    @Override public void start() {
        if (mInternalPlayer != null) mInternalPlayer.setPlayWhenReady(true);
    }

    @Override public void stop() {
        if (mInternalPlayer != null) mInternalPlayer.stop();
    }

    @Override public void pause() {
        if (mInternalPlayer != null) mInternalPlayer.setPlayWhenReady(false);
    }

    @Override public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override public boolean isPlaying() {
        if (mInternalPlayer == null) return false;
        int state = mInternalPlayer.getPlaybackState();
        return (state == Player.STATE_READY || state == Player.STATE_BUFFERING) && mInternalPlayer.getPlayWhenReady();
    }

    @Override public void seekTo(long msec) {
        if (mInternalPlayer == null) return;
        mSeeking = true;
        mInternalPlayer.seekTo(msec);
    }

    @Override public long getCurrentPosition() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getCurrentPosition();
    }

    @Override public long getDuration() {
        if (mInternalPlayer == null) return 0;
        long duration = mInternalPlayer.getDuration();
        return duration < 0 ? 0 : duration;
    }

    @Override public void release() {
        reset();
        resetListeners();
    }

    @Override public void reset() {
        ExoPlayer player = mInternalPlayer;
        mInternalPlayer = null;
        if (player != null) {
            player.removeListener(mListener);
            player.release();
        }
        mPrepared = false;
        mBuffering = false;
        mSeeking = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    @Override public void setVolume(float left, float right) {
        mVolume = (left + right) / 2f;
        if (mInternalPlayer != null) mInternalPlayer.setVolume(mVolume);
    }

    @Override public int getAudioSessionId() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getAudioSessionId();
    }

    @Override public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "exo2";
        return info;
    }

    @Override public void setLogEnabled(boolean enable) {
    }

    @Override public boolean isPlayable() {
        return true;
    }

    @Override public void setAudioStreamType(int streamtype) {
    }

    @Override public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override public int getVideoSarNum() {
        return 1;
    }

    @Override public int getVideoSarDen() {
        return 1;
    }

    @Override public void setWakeMode(Context context, int mode) {
    }

    @Override public void setLooping(boolean looping) {
        mLooping = looping;
        if (mInternalPlayer != null) {
            mInternalPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    @Override public boolean isLooping() {
        return mLooping;
    }

    @Override public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    /** Maps the engine's events onto the ijk listener calls. */
    private final class EngineListener implements Player.Listener {
        @Override public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_READY:
                    if (!mPrepared) {
                        mPrepared = true;
                        notifyOnPrepared();
                    }
                    if (mBuffering) {
                        mBuffering = false;
                        notifyOnInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                    }
                    if (mSeeking) {
                        mSeeking = false;
                        notifyOnSeekComplete();
                    }
                    break;
                case Player.STATE_BUFFERING:
                    if (mPrepared && !mBuffering) {
                        mBuffering = true;
                        notifyOnInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                    }
                    break;
                case Player.STATE_ENDED:
                    if (mBuffering) {
                        mBuffering = false;
                        notifyOnInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                    }
                    notifyOnCompletion();
                    break;
                default:
                    break;
            }
        }

        @Override public void onIsLoadingChanged(boolean isLoading) {
            notifyOnBufferingUpdate(getBufferedPercentage());
        }

        @Override public void onPlayerError(PlaybackException error) {
            notifyOnError(MEDIA_ERROR_PLAYBACK, error.errorCode);
        }

        @Override public void onVideoSizeChanged(VideoSize videoSize) {
            if (videoSize.width <= 0 || videoSize.height <= 0) return;
            mVideoWidth = Math.round(videoSize.width * videoSize.pixelWidthHeightRatio);
            mVideoHeight = videoSize.height;
            notifyOnVideoSizeChanged(mVideoWidth, mVideoHeight, 1, 1);
        }

        @Override public void onRenderedFirstFrame() {
            notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }
}
