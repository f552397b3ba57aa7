package recommend

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

/** Recommendations from the API, kept in [RecommendSessionCache]. The singleton component builds it (binding 149); nothing injects it. */
class RecommendRepository @Inject constructor(
    factory: ServiceProvider,
    service: ApiService,
    sessionCache: RecommendSessionCache,
)
