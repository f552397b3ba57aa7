/*
 * Hilt entry point installed in FragmentComponent. Generated component code calls it to fill the
 * injected fields of a SearchResultListFragment.
 */
package app.search.injection;

import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SearchResultListFragment.class)
public interface SearchResultListInjector {
    void injectSearchResultListFragment(SearchResultListFragment fragment);
}
