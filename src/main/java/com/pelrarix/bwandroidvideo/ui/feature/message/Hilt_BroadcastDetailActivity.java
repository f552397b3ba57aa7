/*
 * Injects a broadcast detail activity built on BaseActivity using a lazily built Hilt activity
 * component manager. A context-available listener registered in the constructor triggers injection
 * once. onCreate fills the manager's saved-state holder with default view model creation extras
 * when it is invalid, and onDestroy clears it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BroadcastDetailActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder savedStateHandleHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set inside the listener before injecting, so a later callback sees true and returns at once.
     */
    public boolean injected = false;

    public Hilt_BroadcastDetailActivity() {
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((messageui.BroadcastDetailComponent) generatedComponent()).injectBroadcastDetailActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The fast path skips the lock once the manager exists; the inner check prevents a second
        // manager when two threads race past the first.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Short-circuit: with a non-Hilt application the holder is never fetched and stays null.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copying to a local and checking for null covers the case where onCreate never assigned
        // the holder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
