package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.JsonQualifier

/** Decodes decimal values that may arrive as JSON strings or numbers and returns a string. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FlexibleDecimal
