/*
 * Gives a BaseActivity subclass with binding type VB Hilt injection. The constructor adds a
 * context-available listener that casts the activity component to
 * app.downloadsettings.DownloadCountEntryPoint and calls injectConcurrentDownloadCountActivity on
 * this instance. That component, the view-model factory and the saved-state holder all come from
 * one ActivityComponentManager made lazily. onCreate stores the holder and, if it is invalid,
 * gives it creation extras; onDestroy clears it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ConcurrentDownloadCountActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps the listener from injecting the same instance more than once.
   */
  public boolean injected = false;

  public Hilt_ConcurrentDownloadCountActivity() {
    super();
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.downloadsettings.DownloadCountEntryPoint) generatedComponent()).injectConcurrentDownloadCountActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile read lets later calls return without locking; the recheck under the lock keeps
    // creation to one manager.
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
    // Hilt's factory builds the view models it knows and defers every other one to the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Outside a Hilt component manager application, the holder is never fetched and stays null.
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
    // Null-checked because onCreate may have left the holder unset.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
