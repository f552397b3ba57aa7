/*
 * Declares the single method the Hilt fragment component implements so it can supply bindings to
 * ActivityPageChannelFragment.
 */
package app.activitypage;

import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for injecting ActivityPageChannelFragment.
 */
@OriginatingElement(
    topLevelClass = ActivityPageChannelFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActivityPageChannelFragmentInjector {
  /**
   * Calling this sets the given fragment's injected fields from the fragment component's bindings.
   */
  void injectActivityPageChannelFragment(ActivityPageChannelFragment activityPageChannelFragment);
}
