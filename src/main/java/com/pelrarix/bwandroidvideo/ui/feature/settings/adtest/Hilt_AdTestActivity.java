/*
 * Gives an AppCompatActivity Hilt injection. When a context becomes available, the listener casts
 * the activity component to app.adtest.ui.AdTestInjector and calls injectAdTestActivity on this
 * activity, once. The ActivityComponentManager behind that component is made on first request and
 * reused by the view-model factory and by onCreate, which stores its saved-state holder for
 * onDestroy to clear.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.adtest;


import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AdTestActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before injection so later listener calls do nothing.
   */
  public boolean injected = false;

  public Hilt_AdTestActivity() {
    super();
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.adtest.ui.AdTestInjector) generatedComponent()).injectAdTestActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The second check inside the lock stops two threads that both saw null from each building a
    // manager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models Hilt knows are built by Hilt and others fall
    // through.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only taken when the application is a Hilt component manager.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Skipped when the holder was never set in onCreate.
      savedStateHandleHolder.clear();
    }
  }
}
