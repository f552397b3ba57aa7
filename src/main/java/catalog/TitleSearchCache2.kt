package catalog

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

/** Title search results from the API or the mock data source. The singleton component builds it (binding 231); nothing injects it. */
class TitleSearchCache2 @Inject constructor(
    service: ApiService,
    factory: ServiceProvider,
)
