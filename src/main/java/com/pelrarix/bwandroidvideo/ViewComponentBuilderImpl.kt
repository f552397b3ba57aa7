package com.pelrarix.bwandroidvideo

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions

/**
 * Builds the component of a view, with or without its fragment; no view of the app injects
 * anything, so the component holds no bindings.
 */
internal class ViewComponentBuilderImpl : ViewComponentBuilder, ViewWithFragmentComponentBuilder {
  private var view: View? = null

  override fun view(view: View): ViewComponentBuilderImpl {
    this.view = Preconditions.checkNotNull(view)
    return this
  }

  override fun build(): ViewCImpl {
    checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
    return ViewCImpl()
  }

  class ViewCImpl : ViewComponent, ViewWithFragmentComponent, GeneratedComponent
}
