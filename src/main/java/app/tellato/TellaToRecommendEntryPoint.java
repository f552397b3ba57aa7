package app.tellato;

import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this in each fragment component and calls it to inject
 * TellaToRecommendFragment's fields.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TellaToRecommendFragment.class)
@GeneratedEntryPoint
public interface TellaToRecommendEntryPoint {
    void injectTellaToRecommendFragment(TellaToRecommendFragment fragment);
}
