/*
 * Wires Hilt injection into a message center activity built on BaseActivity through a component
 * manager created on demand. The constructor's context listener injects at most once through the
 * component cast to MessageCenterComponent. onCreate gives the manager's saved-state holder the
 * default creation extras when it is invalid, and onDestroy clears that holder.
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

public abstract class Hilt_MessageCenterActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder savedStateHandleHolder;

    public volatile ActivityComponentManager componentManager;

    /**
     * A final lock object, so every caller synchronizes on the same monitor.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MessageCenterActivity() {
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((messageui.MessageCenterComponent) generatedComponent()).injectMessageCenterActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through componentManager(), so the manager is built the first time either
        // method runs.
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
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
        // Hilt's factory receives the framework default from super to fall back on for view models
        // it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The assignment inside the condition runs only when the application is a Hilt component
        // manager; extras are set only if the holder reports that it is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
