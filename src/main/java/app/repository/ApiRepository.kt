/*
 * Keeps the injected ApiService visible to helper objects and runs the parameterised fetch on the
 * IO dispatcher.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ApiRepository @Inject constructor(
    val api                  : ApiService,
    mock                     : ServiceProvider,
) {


    /**
     * Hands this repository and both strings to a fresh FetchWithParamsSuspend and invokes it at
     * once, returning whatever it returns.
     */
    suspend fun fetchWithParams(first: String, second: String) =
        withContext(Dispatchers.IO) { FetchWithParamsSuspend(this@ApiRepository, first, second)() }
}
