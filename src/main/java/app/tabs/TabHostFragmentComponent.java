/*
 * Declares a member-injection method on Hilt's fragment component. Passing a TabHostFragment to it
 * fills that fragment's injected fields.
 */
package app.tabs;

import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for injecting TabHostFragment.
 */
@OriginatingElement(
    topLevelClass = TabHostFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabHostFragmentComponent {
  /**
   * Fills the given fragment's injected fields from fragment-component bindings.
   */
  void injectTabHostFragment(TabHostFragment tabHostFragment);
}
