package drawer;

import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component. injectSideDrawerDialogFragment fills the fragment's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SideDrawerDialogFragment.class)
public interface SideDrawerInjector {
    void injectSideDrawerDialogFragment(SideDrawerDialogFragment sideDrawerDialogFragment);
}
