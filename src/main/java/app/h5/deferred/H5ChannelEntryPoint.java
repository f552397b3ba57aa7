/*
 * Hilt entry point installed in the fragment component, through which generated code injects
 * dependencies into the H5 channel fragment.
 */
package app.h5.deferred;

import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = H5ChannelFragment.class)
@InstallIn({FragmentComponent.class})
public interface H5ChannelEntryPoint {
    void injectH5ChannelFragment(H5ChannelFragment h5ChannelFragment);
}
