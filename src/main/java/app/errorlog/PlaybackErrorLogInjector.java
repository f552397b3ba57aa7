/*
 * Hilt entry point installed in the activity component. Its method injects dependencies into a
 * PlaybackErrorLogActivity, and OriginatingElement links this interface to that activity class.
 */
package app.errorlog;

import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = PlaybackErrorLogActivity.class)
@GeneratedEntryPoint
public interface PlaybackErrorLogInjector {
    void injectPlaybackErrorLogActivity(PlaybackErrorLogActivity playbackErrorLogActivity);
}
