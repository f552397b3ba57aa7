package membership

import app.di.ServiceProvider
import javax.inject.Inject

/** Local membership data over the mock data source. The singleton component builds it (binding 146); nothing injects it. */
class MembershipLocalCache @Inject constructor(
    factory: ServiceProvider,
)
