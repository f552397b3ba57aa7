/*
 * Adds Hilt injection to a message list activity built on BaseActivity, holding one lazily created
 * activity component manager. A listener added in the constructor injects at most once, casting
 * the component to MessageListComponent. onCreate passes the default view model creation extras to
 * the manager's saved-state holder if it is invalid, and onDestroy clears the holder.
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

public abstract class Hilt_MessageListActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile pairs with the locked creation in componentManager() so that unlocked reads see a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MessageListActivity() {
        // Runs when a context becomes available rather than in the constructor body itself; the
        // flag blocks a second injection.
        addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((messageui.MessageListComponent) generatedComponent()).injectMessageListActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }

    @Override
    public final Object generatedComponent() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a Hilt application yields a holder here; otherwise the field stays null.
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
