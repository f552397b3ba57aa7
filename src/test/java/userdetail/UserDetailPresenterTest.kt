/*
 * Builds UserDetailPresenter on a UserDetailRepository whose ApiService proxy accepts only
 * danmakuDelete; the other dependencies come from the app's Hilt component. The proxy parks each
 * suspend call by keeping its Continuation and returning COROUTINE_SUSPENDED, so the test decides
 * when and how every delete ends. Two deletes start before either resolves, then both fail, and
 * the barrage tab must match the original list in its original order.
 */
package userdetail

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.repository.UserDetailRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resumeWithException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user page presenter over a fake server: a failed barrage delete puts the barrage back. */
@RunWith(RobolectricTestRunner::class)
class UserDetailPresenterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun twoFailedBarrageDeletesPutBothBarragesBack() {
        val pending = ArrayList<Continuation<Any?>>()
        // For a suspend method the Continuation is the last argument. Returning
        // COROUTINE_SUSPENDED makes the caller wait until that continuation is resumed.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "danmakuDelete")
            @Suppress("UNCHECKED_CAST")
            pending += args.last() as Continuation<Any?>
            COROUTINE_SUSPENDED
        } as ApiService
        // The generated singleton component supplies the repository's other collaborators.
        val c = (context as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val repository = UserDetailRepository(
            ServiceProvider(context, Moshi.Builder().build()), api, c.ruleRegistryProvider.get(),
            c.titleApiProvider.get(), c.titleSourceStateProvider.get(), UserPrefsStore(context),
        )
        val presenter = UserDetailPresenter(repository)
        // There are three barrages with ids 1 to 3, so deleting 3 and then 1 leaves only barrage 2
        // on the tab until the failures arrive.
        val barrages = (1L..3L).map { UserBarrageItem(it, "b$it", "T", null, "", 0.0, 0L, 0, 5L, 1L) }
        presenter.tabItems.getValue(UserDetailTab.BARRAGES).addAll(barrages)

        // The last barrage is deleted first, then the first; the server refuses both, in that order.
        presenter.deleteBarrage(3L)
        presenter.deleteBarrage(1L)
        // The deletes are failed in the order they were started. Both removed barrages must come
        // back at their old indexes, not just be appended.
        pending.forEach { it.resumeWithException(IOException("offline")) }

        assertEquals(barrages, presenter.tabItems.getValue(UserDetailTab.BARRAGES))
    }
}
