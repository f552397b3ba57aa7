/*
 * JalriZaFragment's generated Hilt base calls through this interface to have the fragment
 * component fill the fragment's @Inject fields.
 */
package jalriza;

import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for injecting JalriZaFragment.
 */
@OriginatingElement(
    topLevelClass = JalriZaFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface JalriZaEntryPoint {
  /**
   * Fills JalriZaFragment's injected members from fragment-scoped bindings and those of its parent
   * components; members read before this call are still unset.
   */
  void injectJalriZaFragment(JalriZaFragment jalriZaFragment);
}
