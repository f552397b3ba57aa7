package app.profile2

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

open class ProfileRepository @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
) {
    open suspend fun fetchProfileLayout(version: String?): Any? {
        // Returns null for an unsuccessful response as well as missing data. No version is sent
        // as an empty one.
        return api.profileLayout(version.orEmpty()).takeIf { it.isSuccess }?.data
    }
}
