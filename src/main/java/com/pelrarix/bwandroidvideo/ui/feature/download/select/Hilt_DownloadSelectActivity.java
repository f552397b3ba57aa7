/*
 * Hilt base for the download selection activity. A context-available listener from the constructor
 * injects the subclass once, through the component cast to DownloadSelectEntryPoint. The component
 * is created lazily under a lock, and it supplies both the wrapped view-model factory and the
 * SavedStateHandleHolder. onCreate primes that holder with default extras when it is invalid, and
 * onDestroy clears it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.select;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DownloadSelectActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_DownloadSelectActivity() {
        // The flag protects against repeat callbacks. The unsafe cast presumes the subclass type
        // matches the injector method's parameter.
        this.addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.download.select.DownloadSelectEntryPoint) generatedComponent()).injectDownloadSelectActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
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
        // The holder is assigned only for component-managing applications. Otherwise it stays
        // null, and the null check in onDestroy covers that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder receives fresh extras, while a valid one is left as it is.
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
        // The unlocked check avoids synchronization after the first call, and the locked re-check
        // stops a racing thread from creating a second manager.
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
