/*
 * Loads ranking lists from the repository and caches them per category and ranking type, so going
 * back to a selection already seen renders without a fetch. load starts from the "total" category,
 * while selectCategory and selectType look in the cache first and otherwise call loadRanking.
 * loadRanking stores the fetched items under the resolved type id and updates the selection. Every
 * display goes through renderState, and the loading flag lets only one fetch run at a time.
 */
package app.filter

import app.repository.FilterRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.filter.RankingCategoryItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class RankingPresenter @Inject constructor(private val repo: FilterRepository) : BasePresenter<RankingContract.View>(), RankingContract.Presenter {
    /**
     * Set while a fetch is running. Further loadRanking calls are dropped, not queued, until the
     * coroutine ends.
     */
    private var loading = false
    private var categories: List<RankingCategoryItem> = emptyList()
    /**
     * Keyed by category id. An entry is created only after a successful fetch for that category.
     */
    private val cache = LinkedHashMap<String, CategoryState>()
    private var selectedCategory = "total"

    override fun load() {
        selectedCategory = "total"
        loadRanking("total", null)
    }

    override fun selectCategory(id: String) {
        if (id == selectedCategory) {
            return
        }
        val found = cache.get(id)
        if (found != null) {
            // Reuses the type last shown in that category, or else its first type. For example,
            // types [a, b] with none selected resolve to a.
            val type = found.selectedType ?: found.types.firstOrNull()?.id
            val cached = if (type != null) found.itemsByType.get(type) else null
            if (cached != null) {
                selectedCategory = id
                renderState(id, found, type, cached)
            } else {
                // The category is known but this type hasn't been fetched yet. selectedCategory
                // changes only if that fetch succeeds.
                loadRanking(id, type)
            }
        } else {
            loadRanking(id, null)
        }
    }

    override fun selectType(id: String) {
        val state = cache.get(selectedCategory)
        if (state == null) {
            return
        }
        if (id == state.selectedType) {
            return
        }
        state.selectedType = id
        val cached = state.itemsByType.get(id)
        if (cached != null) {
            renderState(selectedCategory, state, id, cached)
        } else {
            loadRanking(selectedCategory, id)
        }
    }

    fun loadRanking(categoryId: String, typeId: String?) {
        if (loading) {
            return
        }
        loading = true
        scope.launch {
            view?.showLoading()
            val fetch = repo.fetchTitleInfo(categoryId, typeId)
            if (fetch.isSuccess) {
                val result = fetch.getOrThrow()
                view?.hideLoading()
                // The category list comes from the first successful response and is never replaced
                // afterwards.
                if (categories.isEmpty()) {
                    categories = result.categories
                }
                var state = cache.get(categoryId)
                if (state == null) {
                    state = CategoryState(result.rankingTypes)
                    cache.put(categoryId, state)
                }
                // Without an explicit type, the first ranking type of the result is selected.
                val targetTypeId = typeId ?: result.rankingTypes.firstOrNull()?.id
                if (targetTypeId != null) {
                    state.itemsByType.put(targetTypeId, result.items)
                }
                state.selectedType = targetTypeId
                selectedCategory = categoryId
                renderState(categoryId, state, targetTypeId, result.items)
            }
            val e2 = fetch.exceptionOrNull()
            if (e2 != null) {
                view?.hideLoading()
                view?.showError(AppUtils.getErrorMessage(e2))
            }
            loading = false
        }
    }

    fun renderState(categoryId: String, state: CategoryState, typeId: String?, items: List<RankingListItem>) {
        val type = state.types.firstOrNull { it.id == typeId }
        view?.showCategories(categories, categoryId)
        // A missing type becomes an empty id. An unknown type gives an empty sort description and
        // no hot values.
        view?.showTypes(state.types, typeId ?: "")
        view?.showSortDescription(type?.sortDescription ?: "")
        view?.showItems(items, type?.showsHotValue ?: false)
    }
}
