/*
 * A Hilt entry point installed in the fragment component, through which HomeChannelFragment has
 * its dependencies injected.
 */
package app.home.channel;

import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = HomeChannelFragment.class)
@GeneratedEntryPoint
public interface HomeChannelEntryPoint {
    void injectHomeChannelFragment(HomeChannelFragment homeChannelFragment);
}
