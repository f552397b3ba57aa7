/*
 * Hilt base for the offline player activity. A listener added in the constructor injects the
 * subclass once, using the lazily created component cast to OfflinePlayerEntryPoint. onCreate
 * links the component's SavedStateHandleHolder to default creation extras, and onDestroy releases
 * it. The default view-model factory is routed through the same component.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.player;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_OfflinePlayerActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_OfflinePlayerActivity() {
        // The flag makes injection happen once per instance. The unsafe cast assumes the runtime
        // class is the one injectOfflinePlayerActivity accepts.
        this.addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.dispatch.OfflinePlayerEntryPoint) generatedComponent()).injectOfflinePlayerActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No holder is taken when the application is not a GeneratedComponentManager, so the field
        // can remain null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    /**
     * This override is not final, unlike the others here, so a subclass that overrides it must
     * call super to keep the holder cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile fast path and the locked second null check together guarantee one manager
        // per activity, even under concurrent first access.
        if (this.componentManagerInstance == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }
}
