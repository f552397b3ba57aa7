package app.player2

import app.repository.TellaToRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.TellaToSeriesRecommendContract
import javax.inject.Inject

class TellaToSeriesRecommendViewModel @Inject constructor(
    val repository: TellaToRepository
) : BasePresenter<TellaToSeriesRecommendContract.View>() {

    var isLoading = false

    /**
     * Reading this before loadRecommendations assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<TellaToItem>

}
