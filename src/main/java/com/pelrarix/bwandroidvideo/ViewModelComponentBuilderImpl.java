/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through chained setters, then in build
 * checks both with AppUtils.checkRequiredSet before creating a ViewModelComponentImpl.
 */
package com.pelrarix.bwandroidvideo;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import app.util3.AppUtils;

/** Hilt 生成 ViewModelComponent 的建造器，连接 SavedStateHandle 与 ViewModelLifecycle。 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  /**
   * This field is public, so it can be assigned directly, bypassing the setter's null check.
   */
  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  @Override
  public ViewModelComponent build() {
    AppUtils.checkRequiredSet(SavedStateHandle.class, savedStateHandle);
    AppUtils.checkRequiredSet(ViewModelLifecycle.class, viewModelLifecycle);  // 都已设置后才建组件
    return new ViewModelComponentImpl();                   // 真正返回 Hilt 生成的 ViewModelComponent 实现
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Preconditions.checkNotNull throws NullPointerException on null, so passing null fails here
    // rather than later in build.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
    // Returning this allows chaining, for example
    // builder.savedStateHandle(h).viewModelLifecycle(l).build().
    return this;
  }
}
