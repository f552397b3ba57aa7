package shorts;

import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting ShortsFragment; the fragment component implements it.
 */
@OriginatingElement(
    topLevelClass = ShortsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShortsFragmentComponent {
  void injectShortsFragment(ShortsFragment fragment);
}
