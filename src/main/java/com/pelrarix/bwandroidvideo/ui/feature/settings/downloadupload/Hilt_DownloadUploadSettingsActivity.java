/*
 * Gives a BaseActivity subclass Hilt injection. A context-available listener registered in the
 * constructor casts the activity component to app.downloadsettings.DownloadUploadEntryPoint and
 * calls injectDownloadUploadSettingsActivity on this instance, at most once. A single lazily
 * created ActivityComponentManager supplies that component, backs the view-model factory and hands
 * onCreate the saved-state holder that onDestroy later clears.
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

public abstract class Hilt_DownloadUploadSettingsActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set true before injecting, so any further listener call is ignored.
   */
  public boolean injected = false;

  public Hilt_DownloadUploadSettingsActivity() {
    super();
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.downloadsettings.DownloadUploadEntryPoint) generatedComponent()).injectDownloadUploadSettingsActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking over the volatile field: concurrent first callers end up sharing one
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
    // View models Hilt knows come from its factory; the rest come from the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a Hilt component manager application, the holder is not fetched, so the field stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default view-model creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
