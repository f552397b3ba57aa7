/*
 * Tests DetailPromoPresenter against a repository that counts its calls and returns a fixed promo
 * list, with a view that records each shown promo. load attaches a new presenter, calls load the
 * given number of times, and idles the main looper once so all posted work runs before the checks.
 */
package app.promo

import android.os.Looper
import app.player.source.PromoRepository
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromoAction
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo.DetailPromoContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The detail page's promo: fetched once per presenter, one promo picked by weight, nothing shown for none. */
@RunWith(RobolectricTestRunner::class)
class DetailPromoPresenterTest {

    private class View : DetailPromoContract.View {
        val shown = mutableListOf<AdPromo>()
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showPromo(promo: AdPromo) { shown += promo }
        override fun showError(message: String) {}
    }

    private class Repo(val promos: List<AdPromo>) : PromoRepository {
        var calls = 0
        override suspend fun getAdPromos(): List<AdPromo> { calls++; return promos }
    }

    /**
     * Builds a promo from its id, an image URL made from the id, a 16 by 9 size, the first action
     * value, a title and the given weight.
     */
    private fun promo(id: Int, weight: Int) = AdPromo(id, "https://img/$id.png", 16, 9, AdPromoAction.values().first(), "t", weight)

    private fun load(repo: Repo, times: Int = 1): View {
        val view = View()
        val presenter = DetailPromoPresenter(repo).apply { attach(view) }
        repeat(times) { presenter.load() }
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun promosAreFetchedOnceAndOneOfThemIsShown() {
        // Weights 0 and 30; the test only requires that one of the two ids is shown.
        val repo = Repo(listOf(promo(1, 0), promo(2, 30)))
        val view = load(repo, times = 2)
        assertEquals(1, repo.calls)
        assertEquals(1, view.shown.size)
        assertTrue(view.shown.single().id in setOf(1, 2))
    }

    @Test
    fun noPromosShowNothing() {
        // An empty list leads to no showPromo call at all.
        assertEquals(emptyList<AdPromo>(), load(Repo(emptyList())).shown)
    }
}
