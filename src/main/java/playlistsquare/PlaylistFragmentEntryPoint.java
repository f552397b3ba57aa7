/*
 * Declares the one injection method through which Hilt's fragment-scoped component supplies the
 * tab fragment's dependencies; the annotations tie it to that fragment class and install it in
 * FragmentComponent.
 */
package playlistsquare;

import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for injecting PlaylistSquareTabFragment; the fragment component implements it.
 */
@OriginatingElement(
    topLevelClass = PlaylistSquareTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistFragmentEntryPoint {
  /**
   * Fills the given fragment's injected fields from bindings reachable in the fragment component,
   * so those fields hold nothing usable until this call has run.
   */
  void injectPlaylistSquareTabFragment(PlaylistSquareTabFragment fragment);
}
