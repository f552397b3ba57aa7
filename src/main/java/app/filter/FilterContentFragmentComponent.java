/*
 * Hilt entry point in the fragment component, used to fill a FilterContentFragment's injected
 * members from that fragment's component bindings.
 */
package app.filter;

import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FilterContentFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FilterContentFragmentComponent {
  // Takes the fragment instance whose fields are to be filled.
  void injectFilterContentFragment(FilterContentFragment fragment);
}
