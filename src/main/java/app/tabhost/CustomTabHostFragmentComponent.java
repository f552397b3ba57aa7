/*
 * Declares a member-injection method on Hilt's fragment component. Calling it with a
 * CustomTabHostFragment fills that fragment's injected fields.
 */
package app.tabhost;

import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for injecting CustomTabHostFragment.
 */
@OriginatingElement(
    topLevelClass = CustomTabHostFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CustomTabHostFragmentComponent {
  /**
   * Sets the given fragment's injected fields from bindings reachable in the fragment component.
   */
  void injectCustomTabHostFragment(CustomTabHostFragment customTabHostFragment);
}
