/*
 * Hilt entry point, installed in the fragment component, whose single method injects dependencies
 * into a ProfileFragment.
 */
package app.profile.card;

import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileFragmentEntryPoint {
  /**
   * The component implementing this fills the given fragment's injected members when it is called.
   */
  void injectProfileFragment(ProfileFragment profileFragment);
}
