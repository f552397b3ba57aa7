/*
 * Hilt entry point installed in the fragment component. Its single method lets that component
 * inject dependencies into a HomeFragment instance.
 */
package app.home;

import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
