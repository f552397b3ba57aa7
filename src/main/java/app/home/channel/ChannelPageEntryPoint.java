/*
 * A Hilt entry point installed in the activity component, through which ChannelPageActivity has
 * its dependencies injected.
 */
package app.home.channel;

import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ChannelPageActivity.class)
@GeneratedEntryPoint
public interface ChannelPageEntryPoint {
    void injectChannelPageActivity(ChannelPageActivity channelPageActivity);
}
