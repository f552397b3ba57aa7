/*
 * Base activity for the playback settings screen that injects its dependencies and ties view-model
 * creation to one activity-scoped component manager. The constructor's listener injects through
 * generatedComponent(), which lazily builds that shared manager. onCreate then takes the
 * saved-state holder from the same manager, and onDestroy clears it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.playback;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PlaybackSettingsActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() hands a fully built manager to
   * other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards the listener so injection runs at most once, even if a context becomes available again.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_PlaybackSettingsActivity() {
    super();
    // The flag is set before injecting, so a repeated callback cannot inject twice; the cast
    // assumes the component implements this injector type.
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.playback.settings.PlaybackSettingsActivityInjector) generatedComponent()).injectPlaybackSettingsActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists; the second check inside the lock
    // stops two threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory, passing it along as the delegate for the returned activity
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when the application is not a component manager, which leaves savedStateHandleHolder
    // null; onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder handleHolder = componentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = handleHolder;
      // Extras are supplied only while the holder reports itself invalid.
      if (handleHolder.isInvalid()) {
        handleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    // Not final here, so a subclass override that skips super also skips this clearing.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
