/*
 * Gives the invite fragment a Hilt fragment component and injects its members through
 * InviteFragmentInjector when it attaches. The component manager is created lazily and reused by
 * generatedComponent, and a cached ContextWrapper backs getContext. Each onAttach overload builds
 * that wrapper first and then injects, with the injected flag keeping injection to one run. The
 * layout inflater is cloned over a wrapped context, and ViewModels get Hilt's fragment factory
 * around the superclass default.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import invite.InviteFragmentInjector;

public abstract class Hilt_InviteFragment<VB extends ViewBinding>
    extends BaseFragment<VB> implements GeneratedComponentManagerHolder {

  /**
   * volatile so a manager seen through the unlocked check is fully built.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injection so repeated attach callbacks do not inject twice.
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
   * Created on the first attach and kept afterwards; the Activity overload of onAttach compares
   * new activities against it.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  @Override
  public final Context getContext() {
    // A detached fragment returns null unless the flag is set; the flag is set only together with
    // the wrapper, so the earlier wrapper is returned then.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once, from the same context the wrapper wraps.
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
    // Attaching the superclass first gives super.getContext() a value for the wrapper.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((InviteFragmentInjector) generatedComponent())
          .injectInviteFragment((InviteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the wrapped context and so reach the fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if a later attach comes from a different activity than the one the cached wrapper
    // holds.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((InviteFragmentInjector) generatedComponent())
          .injectInviteFragment((InviteFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
