/*
 * Gives the H5 channel fragment a Hilt fragment component and injects its members through
 * H5ChannelEntryPoint once it is attached. A lazily built component manager backs
 * generatedComponent, and a cached context wrapper backs getContext. Either onAttach overload
 * creates that wrapper first and then injects, guarded by the injected flag. onGetLayoutInflater
 * wraps the inflater's context the same way, and ViewModels get Hilt's fragment factory layered
 * over the superclass default.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.h5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.h5.deferred.H5ChannelEntryPoint;

import com.pelrarix.bwandroidvideo.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_H5ChannelFragment<VB extends ViewBinding>
        extends BaseFragment<VB> implements GeneratedComponentManagerHolder {

  /**
   * volatile so the unlocked null check in componentManager sees a manager only after it is fully
   * constructed.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before the injector is called; a second attach callback finds it true and does
   * nothing.
   */
  public boolean injected = false;

  /** Component manager for the Fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking pattern.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Null until the first attach or getContext call after attach; never replaced once set.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  @Override
  public final Context getContext() {
    // Returns null while detached unless the flag, read from the attach context, is set; then the
    // wrapper cached at attach time is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same context the wrapper was made from, only on that first call.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // The superclass must attach first, or super.getContext() would still be null here.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((H5ChannelEntryPoint) generatedComponent())
          .injectH5ChannelFragment((H5ChannelFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the wrapped context and so the fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to a different activity than the one its wrapper holds fails with
    // this message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((H5ChannelEntryPoint) generatedComponent())
          .injectH5ChannelFragment((H5ChannelFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
