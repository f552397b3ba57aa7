/*
 * Hilt base for the download episodes activity. A context-available listener registered in the
 * constructor injects the subclass once, via the lazily created component cast to
 * DownloadEpisodesEntryPoint. The same component supplies the SavedStateHandleHolder, which
 * onCreate fills with default extras when it is invalid and onDestroy clears. It also supplies the
 * wrapped default view-model factory.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.episodes;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DownloadEpisodesActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_DownloadEpisodesActivity() {
        // The injected flag guards against repeat callbacks. The unsafe cast depends on the
        // concrete subclass being the type injectDownloadEpisodesActivity expects.
        this.addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.episode2.DownloadEpisodesEntryPoint) generatedComponent()).injectDownloadEpisodesActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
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
        // Only applications that act as component managers get a holder here. For any other
        // application the field stays null, and onDestroy checks for that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // The check keeps extras from replacing those of a holder that is still valid.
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
        // Lazy, thread-safe creation: the volatile field makes the unlocked fast path see a fully
        // built manager, and the re-check under the lock avoids a duplicate.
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
