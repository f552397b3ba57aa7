package com.pelrarix.bwandroidvideo.core.network

import com.squareup.moshi.JsonQualifier

/** Decodes boolean fields that may arrive as JSON booleans, numbers (0/1), strings ("0"/"1"/"true"/"false"). */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FlexibleBoolean
