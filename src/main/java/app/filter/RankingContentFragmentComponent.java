/*
 * Hilt entry point in the fragment component for filling a RankingContentFragment's injected
 * members.
 */
package app.filter;

import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContentFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RankingContentFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface RankingContentFragmentComponent {
  // Takes the fragment instance whose fields are to be filled.
  void injectRankingContentFragment(RankingContentFragment fragment);
}
