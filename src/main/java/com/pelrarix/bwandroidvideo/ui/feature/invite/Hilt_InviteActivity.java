/*
 * Supplies the invite activity's Hilt activity component and injects its members through
 * InviteComponent when a context first becomes available, via a listener registered in the
 * constructor. The component manager is created lazily and reused by generatedComponent and that
 * listener. onCreate gives the saved-state holder its creation extras if the application hosts a
 * Hilt component and the holder is invalid, and onDestroy clears the holder.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_InviteActivity<VB extends ViewBinding>
        extends BaseActivity<VB> implements GeneratedComponentManagerHolder {

  /**
   * volatile so a thread that skips componentLock still sees a completely constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Assigned only when the application is a GeneratedComponentManager; otherwise it stays null and
   * onDestroy skips clearing.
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched and stored only after the application check passes; extras go in only
    // while it is invalid.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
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

  public Hilt_InviteActivity() {
    // Runs when the activity's context becomes available; the injected flag stops repeat
    // injection.
    addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((invite.InviteComponent) generatedComponent()).injectInviteActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
  }
}
