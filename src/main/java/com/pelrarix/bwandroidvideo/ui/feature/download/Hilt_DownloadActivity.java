/*
 * Hilt base for a download screen activity. The constructor registers a context-available listener
 * that injects the subclass once, through the lazily built activity component cast to
 * DownloadComponent. onCreate links the component's SavedStateHandleHolder to the activity's
 * default creation extras, and onDestroy clears it. The view-model factory is wrapped so Hilt view
 * models are resolved through the same component.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DownloadActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_DownloadActivity() {
        // The injected flag limits injection to one run even if the listener fires again. The
        // unsafe cast relies on the concrete subclass matching the injector method's parameter
        // type.
        this.addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.download.page.DownloadComponent) generatedComponent()).injectDownloadActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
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
        // The holder is set only when the application exposes a component. Otherwise it stays
        // null, and onDestroy allows for that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are supplied only to an invalid holder, so a holder that is already valid
            // keeps its current state.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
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
