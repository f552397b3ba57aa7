/*
 * Supplies the H5 canvas activity's Hilt activity component and injects its members when a context
 * first becomes available, which the constructor arranges through a listener. The component
 * manager is built lazily and shared by generatedComponent and that listener. onCreate gives the
 * saved-state holder its creation extras when the application hosts a Hilt component and the
 * holder is still invalid, and onDestroy clears the holder.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.h5;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_H5CanvasActivity<VB extends ViewBinding>
        extends BaseActivity<VB> implements GeneratedComponentManagerHolder {

  /**
   * volatile so a reader outside componentLock sees the manager fully built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking pattern.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The assignment inside the condition runs only when the application check passes; extras are
    // set only while the holder reports itself invalid.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_H5CanvasActivity() {
    // Injection is tied to context availability rather than to onCreate; the injected flag keeps
    // it to a single run per instance.
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.h5.deferred.H5CanvasEntryPoint) generatedComponent()).injectH5CanvasActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }
}
