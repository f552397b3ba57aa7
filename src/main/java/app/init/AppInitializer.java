/*
 * Class initialization that sets DEFAULT to 0 and builds a coroutine scope from a supervisor job
 * combined, through plusContext, with the main dispatcher's immediate variant.
 */
package app.init;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.network.client.VideoUtilsKt;

public abstract class AppInitializer {

    public static final int DEFAULT;

    static {

        DEFAULT = 0;
        // A SupervisorJob with no parent is a root job, so one failing child does not cancel its
        // siblings.
        CompletableJob holder = SupervisorKt.SupervisorJob(null);
        // Reading the field forces its class to initialize.
        CoroutineDispatcher defaultContext = Dispatchers.getDefault();
        CoroutineScopeKt.CoroutineScope(VideoUtilsKt.plusContext(holder, Dispatchers.getMain().getImmediate()));

    }

}
