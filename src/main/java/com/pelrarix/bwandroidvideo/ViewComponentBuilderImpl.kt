package com.pelrarix.bwandroidvideo

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions

/** Builds the component of a view; no view of the app injects anything, so it holds no bindings. */
internal class ViewComponentBuilderImpl : ViewComponentBuilder {
  private var view: View? = null

  override fun view(view: View): ViewComponentBuilder {
    this.view = Preconditions.checkNotNull(view)
    return this
  }

  override fun build(): ViewComponent {
    Preconditions.checkBuilderRequirement(view, View::class.java)
    return ViewCImpl()
  }

  private class ViewCImpl : ViewComponent, GeneratedComponent
}
