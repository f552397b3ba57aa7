package catalog

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

/** Ad test data from the API or the mock data source. The singleton component builds it (binding 230); nothing injects it. */
class AdTestUi @Inject constructor(
    service: ApiService,
    factory: ServiceProvider,
)
