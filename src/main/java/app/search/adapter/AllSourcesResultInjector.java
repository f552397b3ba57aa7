/*
 * Hilt entry point installed in FragmentComponent. Generated component code calls it to fill the
 * injected fields of an AllSourcesResultFragment.
 */
package app.search.adapter;

import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = AllSourcesResultFragment.class)
public interface AllSourcesResultInjector {
    void injectAllSourcesResultFragment(AllSourcesResultFragment fragment);
}
