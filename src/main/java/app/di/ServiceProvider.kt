/*
 * Hilt-injectable class built from the application Context and a Moshi instance.
 */
package app.di

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ServiceProvider @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
)
