package com.google.android.material.color

import android.content.Context
import android.content.res.loader.ResourcesLoader
import androidx.annotation.RequiresApi

/**
 * Sits in material's package to reach its package-private [ColorResourcesLoaderCreator], which
 * builds a resources loader that overrides the given colour resource ids with the given ARGB values.
 */
@RequiresApi(30)
object BwColorResourcesBridge {
    /** The loader for [colors] (resource id to ARGB), or null when material could not build it. */
    fun create(
        context: Context,
        colors: Map<Int, Int>,
    ): ResourcesLoader? = ColorResourcesLoaderCreator.create(context, colors)
}
