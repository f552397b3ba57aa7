/*
 * Gives a BaseActivity subclass Hilt injection through licenses.OpenSourceLicensesComponent. The
 * constructor's context-available listener casts the activity component to that type and calls
 * injectOpenSourceLicensesActivity on this activity, only on its first run. One
 * ActivityComponentManager, created when first requested, provides that component and also backs
 * the view-model factory and the saved-state holder. onCreate sets up the holder and onDestroy
 * clears it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.licenses;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_OpenSourceLicensesActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Marks injection done before it runs, so repeat callbacks do nothing.
   */
  public boolean injected = false;

  public Hilt_OpenSourceLicensesActivity() {
    super();
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((licenses.OpenSourceLicensesComponent) generatedComponent()).injectOpenSourceLicensesActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check is the fast path; the locked recheck builds the manager only once under
    // contention.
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
    // Puts Hilt's factory in front of the superclass one, so other view models still use the
    // default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is stored only when the application is a Hilt component manager.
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
      // Null-checked because onCreate may never have set the holder.
      savedStateHandleHolder.clear();
    }
  }
}
